// Stand-in for jsoup's Document.OutputSettings: pretty printing, the syntax (1 html, 2 xml) and the indent.
package test;

public class OutputSettings {
    public boolean prettyPrint = true;
    public int syntax = 1;
    public int indentAmount = 1;
}
