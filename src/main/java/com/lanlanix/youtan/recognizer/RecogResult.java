package com.lanlanix.youtan.recognizer;

/** One recognition answer as the engine hands it with its results (the app reads the texts only). */
public class RecogResult {
}
