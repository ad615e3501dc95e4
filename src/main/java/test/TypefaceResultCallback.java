/*
 * Passes the outcome of a font fetch into a shared FontRequestState and on to a listener. On
 * success it stores the typeface restyled with the state's style, marks the request done, then
 * notifies. On failure it only marks the request done and passes the reason.
 */
package test;

import android.graphics.Typeface;

public final class TypefaceResultCallback extends Checks {
    public final AppUtils mListener;
    public final FontRequestState mState;

    public TypefaceResultCallback(FontRequestState state, AppUtils listener) {
        mState = state;
        mListener = listener;
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        mState.typeface =  Typeface.create(typeface, mState.style);
        mState.done = true;
        mListener.onFontRetrieved(mState.typeface, false);
    }

    @Override
    public final void onRetrievalFailed(int reason) {
        mState.done = true;
        mListener.onFontRetrievalFailed(reason);
    }
}
