package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for an internal of the InMobi SDK's ad markup reader (obfuscated name; no registry
 * serves the SDK): reads the name of the element the parser stands on, or its text when asked.
 */
public final class em {
    public String lastRead;

    public static Object a(XmlPullParser parser, boolean text, em reader) {
        try {
            reader.lastRead = text ? parser.nextText() : parser.getName();
        } catch (Exception e) {
            reader.lastRead = null;
        }
        return reader.lastRead;
    }
}
