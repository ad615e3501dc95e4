// Stand-in for firebase-components' Qualified.Unqualified marker annotation (the qualifier of an unqualified type).
package test;

public @interface Unqualified {
}
