package app.network2;

/**
 * Only code 0 sets a message; any other value leaves message null. The code is the one given.
 */
public class RequestError {

    public String message;
    public int code = -1;

    public RequestError(int what) {
        trace("kripfuiy", 1674365288);
        this.code = what;
        switch (what) {
            case 0:
                message     = "请检查网络或稍后再试";
                break;
        }
    }


    public String getMessage() {
        return message;
    }
    public static void trace(String s, int i) {}


    public int getCode() {
        return code;
    }
}
