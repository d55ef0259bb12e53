/*
 * Turns a base64 string into a file on disk in one call. The returned boolean is FileIOUtils's own
 * success flag for the write.
 */
package unnamed;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

public final class ImageFileSaver {
    /** Writes the decoded bytes to dirPath/fileName, creating the directory. */
    public static boolean saveBase64(String base64, String fileName, String dirPath) {
        return FileIOUtils.writeFileFromBytesByStream(new File(dirPath, fileName), EncodeUtils.base64Decode(base64));
    }
}
