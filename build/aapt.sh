#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (target/classes; androidx.test:monitor into target/aar-test-classes for the tests only),
# and runs Debian's aapt over the app's resources, each AAR's and each stand-in library's
# (stubs/res/<package>), writing R for every package and the resource apk Robolectric loads.
set -euo pipefail
target="$1"; framework="$2"
aar="$target/aar"; gen="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-test-classes" "$gen"
res=(-S src/main/res); pkgs=()
for f in "$aar"/*.aar; do
  d="${f%.aar}"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"; fi
  out="$target/classes"; case "$(basename "$d")" in monitor-*) out="$target/aar-test-classes";; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$out" -x 'META-INF/*'
  [ "$out" = "$target/classes" ] || continue
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for d in stubs/res/*/; do
  [ -d "$d" ] || continue
  res+=(-S "$d"); pkgs+=("$(basename "$d")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" ${assets[@]+"${assets[@]}"} \
  -I "$framework" -J "$gen" --extra-packages "$extra" -F "$target/resources.ap_"
