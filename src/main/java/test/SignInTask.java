/*
 * Task run for a sign-in step, in one of two kinds. Kind 0 reports a ConnectionResult failure to
 * the client's listener. Kind 1 handles a sign-in reply for a session, and only while the session
 * is in step 0. On success it resolves an account accessor and lets the session proceed. An
 * optional sign-in with an unresolvable failure is cancelled and the session proceeds; any other
 * failure goes to handleFailure.
 */
package test;

import com.google.android.gms.common.internal.Preconditions;

import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;

public final class SignInTask extends ResultTask {
    /**
     * Their meaning depends on kind: for 0 first is the client and second the failure; for 1 first
     * is the reply and second the session.
     */
    public final Object first, second;
    public final int kind;

    public SignInTask(SignInClient client, SignInCallbacks callbacks, ConnectionResult connectionResult) {
        super(callbacks);
        this.kind = 0;
        this.first = client;
        this.second = connectionResult;
    }

    public SignInTask(SignInSession session, SignInSession owner, ParcelableResult parcelableResult) {
        // The reply is stored in first and the session in second, the reverse of the other
        // constructor's order, which execute relies on.
        super(session);
        this.kind = 1;
        this.second = owner;
        this.first = parcelableResult;
    }

    @Override
    public final void execute() {
        switch (kind) {
            case 0: {
                ((SignInClient) first).listener.onFailure((ConnectionResult) second);
                return;
            }
            default: {
                ParcelableResult parcelableResult = (ParcelableResult) first;
                SignInSession session = (SignInSession) second;
                // A reply arriving when the session is no longer in step 0 is dropped with no
                // effect.
                if (session.isInStep(0)) {
                    ConnectionResult connectionResult = parcelableResult.payload;
                    if (connectionResult.isSuccess()) {
                        AccountResolution resolution = parcelableResult.extras;
                        // Preconditions.checkNotNull throws NullPointerException when the reply
                        // carries no extras.
                        Preconditions.checkNotNull(resolution);
                        ConnectionResult accountResult = resolution.account;
                        if (!accountResult.isSuccess()) {
                            String description = String.valueOf(accountResult);
                            Exception exc = new Exception();
                            // Log.wtf gets a fresh exception for its stack trace; then the account
                            // failure, not the successful sign-in result, is passed on.
                            Log.wtf("GACConnecting", "Sign-in succeeded with resolve account failure: ".concat(description), exc);
                            session.handleFailure(accountResult);
                        } else {
                            session.accountResolved = true;
                            IBinder binder = resolution.token;
                            AccountAccessor accessor;
                            if (binder == null) {
                                accessor = null;
                            } else {
                                // A binder living in this process returns its own local object,
                                // which is used directly; otherwise the binder is wrapped in
                                // AccountAccessorStub with the same descriptor.
                                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                                if (localInterface instanceof AccountAccessor) {
                                    accessor = (AccountAccessor) localInterface;
                                } else {
                                    accessor = new AccountAccessorStub(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                                }
                            }
                            // A null token leaves accessor null, so this check throws
                            // NullPointerException in that case.
                            Preconditions.checkNotNull(accessor);
                            session.accountAccessor = accessor;
                            session.allowRemote = resolution.allowRemote;
                            session.forceRefresh = resolution.forceRefresh;
                            session.proceed();
                        }
                    } else if (session.optionalSignIn && !connectionResult.hasResolution()) {
                        session.cancelSignIn();
                        session.proceed();
                    } else {
                        session.handleFailure(connectionResult);
                    }
                }
                return;
            }
        }
    }
}
