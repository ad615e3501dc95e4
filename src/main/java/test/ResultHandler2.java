/*
 * Passes a JsonSource outcome to an ErrorCallback. Mode 0 sets the result or error directly; any
 * other mode uses the try variants, with the error going through callback.target.
 */
package test;

public final class ResultHandler2 implements JsonSourceConverter {
    public final int mode;
    public final ErrorCallback callback;

    public ResultHandler2(int mode, ErrorCallback callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object convert(JsonSource result) {
        switch(mode) {
            case 0:
                // A failed result with a null error reaches neither branch, so nothing is
                // forwarded; convert returns null on every path.
                if(result.isSuccessful()) {
                    callback.setResult(result.getValue());
                } else if(result.getError() != null) {
                    callback.setError(result.getError());
                }
                break;
            default:
                if(result.isSuccessful()) {
                    callback.trySetResult(result.getValue());
                } else if(result.getError() != null) {
                    Exception error = result.getError();
                    callback.target.trySetError(error);
                }

                return null;
        }

        return null;
    }
}
