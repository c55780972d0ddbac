package com.cmic.sso.sdk.utils.stream;

/**
 * Thrown by a BlockStreamCodec block step to end the transform early; transform catches it and
 * finishes with onEnd.
 */
public class EndOfBlockException extends RuntimeException {
}
