package exceptions;

import com.google.android.gms.common.api.Result;

public class ResultException extends RuntimeException {

    private final Result result;

    /**
     * The message is the text of result.getStatus(), and the result itself is kept.
     */
    public ResultException(Result result) {
        super(result.getStatus().toString());
        this.result = result;
    }
}
