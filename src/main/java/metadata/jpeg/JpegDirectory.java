/*
 * Metadata directory named JFIF whose table mapping tag ids to names is built once in a static
 * block and shared by all instances.
 */
package metadata.jpeg;

import java.util.HashMap;

import app.enums.StringFormats;

import metadata.Directory;

import v4.TagSetter;

public final class JpegDirectory extends Directory
{

    public static final HashMap<Integer, String> TAG_NAMES = new HashMap<>();

    static
    {
        // The helper fills four id and name pairs; ids 12 and 13 are added directly below.
        StringFormats.putFourEntries( 5, TAG_NAMES, "Version",
                7, "Resolution Units",
                10, "Y Resolution",
                8, "X Resolution" );
        TAG_NAMES.put( 12, "Thumbnail Width Pixels" );
        TAG_NAMES.put( 13, "Thumbnail Height Pixels" );
    }

    public JpegDirectory()
    {
        // Each new directory registers one TagSetter bound to itself.
        this.registerTagSetter( new TagSetter( 10, this ) );
    }

    @Override
    public final HashMap<Integer, String> getTagNameMap()
    {
        return JpegDirectory.TAG_NAMES;
    }

    @Override
    public final String getName()
    {
        return "JFIF";
    }

}
