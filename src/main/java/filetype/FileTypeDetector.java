/*
 * Reads at most the first four bytes and writes them as uppercase hex. It then returns the
 * extension of the first signature that prefixes that text, or bin if none does.
 */
package filetype;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

// a file's type from its first bytes
public final class FileTypeDetector
{
    private static final String[][] SIGNATURES = {
            {"89504E47", "png"}, {"FFD8FF", "jpg"}, {"47494638", "gif"}, {"25504446", "pdf"}, {"504B0304", "zip"}};

    public static String getExtension(File file) throws IOException
    {
        StringBuilder head = new StringBuilder();
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[4];
            int count = in.read(bytes);
            // An empty file makes read return -1, so the loop is skipped and the result is bin.
            for (int i = 0; i < count; i++) {
                head.append(String.format("%02X", bytes[i]));
            }
        }
        for (String[] signature : SIGNATURES) {
            // Every signature is at least three bytes long, so a shorter file never matches.
            if (head.toString().startsWith(signature[0])) {
                return signature[1];
            }
        }
        return "bin";
    }
}
