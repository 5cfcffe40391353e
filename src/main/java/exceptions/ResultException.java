package exceptions;

import y5.k_2;

public class ResultException extends RuntimeException {

    private final k_2 result;

    /**
     * The message is the text of result.d(), and the result itself is kept.
     */
    public ResultException(k_2 result) {
        super(result.d().toString());
        this.result = result;
    }
}
