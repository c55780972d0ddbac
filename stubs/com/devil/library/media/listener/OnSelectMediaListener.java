/** Stand-in for the DVMediaSelector library's OnSelectMediaListener (not served by any registry here): receives the paths of the chosen files. */
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelectMedia(List<String> li_path);
}
