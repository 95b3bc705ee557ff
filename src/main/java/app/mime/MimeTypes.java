package app.mime;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Map;

import mappers.TagFriendListMapper;

/**
 * Fills in MIME types by file extension, falling back to a local table when MimeTypeLookup gives
 * no answer.
 */
public class MimeTypes {
    /**
     * Mapping from file extension to MIME type for extensions that {@link MimeTypeLookup} does not resolve.
     * Extensions must be in lowercase.
     */
    public static final Map<String, String> extensionMimeTypes = TagFriendListMapper.of(
            "mkv", "video/x-matroska",
            "glb", "model/gltf-binary"
    );

    private static String getExtension(String uri) {
        // Despite its name, this is the position of the last dot. A path with no dot, or one
        // ending in a dot, has no extension.
        int slashIndex = uri.lastIndexOf('.');
        return slashIndex < 0 || slashIndex == uri.length() - 1 ? null : uri.substring(slashIndex + 1);
    }

    /**
     * Returns the MIME type for a given file path by extension.
     *
     * @param filePath The path to the media file.
     * @return The MIME type or null if it cannot be determined.
     */
    @Nullable
    public static String getMimeType(String filePath) {
        String extension = getExtension(filePath);
        if (extension == null) {
            return null;
        }
        // Lowercased with Locale.US so that a default locale with its own case rules, such as
        // Turkish, cannot change the key. For example, "clip.MKV" gives "mkv".
        extension = extension.toLowerCase(Locale.US);
        String mimeType = MimeTypeLookup.lookup(extension);
        // MimeTypeLookup wins. The table is read only when the lookup returns null, so a table
        // entry can never override it.
        return mimeType == null? extensionMimeTypes.get(extension) : mimeType;
    }

    /**
     * Returns true if the MIME type is a video type.
     *
     * @param mimeType The MIME type.
     * @return True if the type is a video type.
     */
    public static boolean isVideoMimeType(String mimeType) {
        // A null type counts as not video. The prefix check is case-sensitive.
        return mimeType != null && mimeType.startsWith("video/");
    }

}
