/*
 * Gives each installation of the app a stable id. On first use a random UUID is written to a
 * private file, and after that the file is read. The value is cached in a static field, so the
 * file is read at most once per process after a successful call.
 */
package welnoren.com.commentlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

/**
 * 本次安装的唯一 id：首次调用时生成 UUID 存入应用私有文件，之后一直读它。
 */
public class Installation {

    /**
     * The file name inside getFilesDir(); deleting the file, such as by clearing app data, makes
     * the next process create a new id.
     */
    private static final String INSTALLATION = "INSTALLATION";

    /**
     * Null until the first successful call. After a failure it stays null, so the next call tries
     * the file again.
     */
    private static String sID = null;

    /**
     * synchronized, so two threads calling for the first time cannot both create the file within
     * one process.
     */
    public synchronized static String id(Context context) {
        if (sID == null) {
            File installation = new File(context.getFilesDir(), INSTALLATION);
            try {
                // The file is written only when it is missing, so an existing id is never
                // replaced.
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                sID = readInstallationFile(installation);
            } catch (IOException e) {
                // Wraps the IOException so callers need no checked exception; the failure reaches
                // them as a RuntimeException.
                throw new RuntimeException(e);
            }
        }
        return sID;
    }

    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        // Reads the whole file. A UUID string is 36 characters, so the cast to int is never near
        // overflow.
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();
        // Uses the platform's default charset, the same one getBytes uses when writing. A UUID has
        // only ASCII characters, so it reads back exactly as written.
        return new String(bytes);
    }

    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        // Writes the canonical 36-character UUID text, with no newline after it.
        out.write(UUID.randomUUID().toString().getBytes());
        out.close();
    }
}
