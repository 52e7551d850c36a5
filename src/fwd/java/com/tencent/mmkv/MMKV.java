// Placeholder until issue 3 brings the MMKV stand-in: only the members built files use.
package com.tencent.mmkv;

public class MMKV {
    public static MMKV defaultMMKV() { return null; }

    public int decodeInt(String key) { return 0; }

    public boolean encode(String key, int value) { return false; }
}
