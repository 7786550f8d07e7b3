package kxbackend;

/**
 * 接口错误：以信封 {code != 0, message} 回给 app（后端替身的一部分，见 Backend.java）。
 */
public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
