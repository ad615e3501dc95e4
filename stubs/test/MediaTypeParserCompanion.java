// Stand-in for OkHttp's MediaType.Companion, the object that parses media types (see MediaTypeParser).
package test;

public final class MediaTypeParserCompanion {
}
