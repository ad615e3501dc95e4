// Stand-in for Play services' IAccountAccessor as SignInTask names it (same thing as IAccountAccessor).
package test;

public interface AccountAccessor extends IAccountAccessor {
}
