/*
 * Holds a parsed response's integer code and a data payload of any type. The sampleRate and stamp
 * calls in the setters return fixed values and change no state.
 */
package app.network2;

public class ResponseResult {

    public int code;

    public Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
        sampleRate();
    }

    public Object getData() {
        return data;
    }

    public void setData(Object object) {
        stamp("hao", 1218247868, true, 2249909432354398675L);
        this.data = object;
    }
    public static double sampleRate() {
        return 0.7846049070932198;
    }
    public static long stamp(String s, int i, boolean b, long l) {
        return -189642696618663590L;
    }
}
