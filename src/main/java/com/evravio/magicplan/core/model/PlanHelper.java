/*
 * Static file-system helpers for plans stored as directories. createNewPlan finds the next free
 * numbered name from the existing directory names, creates that directory, and saves a new Plan
 * under that name. The other helpers copy or delete directory trees and list sub-directories.
 * OnPlansLoadedListener is a callback type that receives a list of plans.
 */
package com.evravio.magicplan.core.model;

import android.content.Context;

import com.evravio.magicplan.R;
import com.evravio.magicplan.util.Storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class PlanHelper {
    /**
     * Regex templates: String.format with a name fills %s and leaves a pattern whose group
     * captures the trailing number.
     */
    public static final String COPY_SUFFIX_PATTERN = " - %s (\\d+)";
    public static final String DEFAULT_PLAN_NAME_PATTERN = "%s (\\d+)";

    /**
     * Recurses depth first: each directory is created before its children are copied, so mkdir
     * only ever needs one level. File contents are copied in 1 KB chunks.
     */
    private static void copyDirectory(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdir();
            }
            String[] files = src.list();
            for (String file : files) {
                File src1 = new File(src, file);
                File dst1 = new File(dst, file);
                copyDirectory(src1, dst1);
            }
        } else {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(dst);
            // Transfer bytes from in to out
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            in.close();
            out.close();
        }
    }

    @SuppressWarnings("unused")
    public static Plan createNewPlan(Context context) {
        String planName = context.getString(R.string.Plan);
        File plansDir = Storage.getPlansDirectory();
        String[] files = getExistingPlansDirectories(plansDir);
        int firstSuffix = 1;
        for (String file : files) {
            // Splits at the first whitespace only. With base name N and directories "N 1" and "N
            // 3", firstSuffix ends at 4, while "N 2 copy" is skipped because its remainder is not
            // an integer.
            String[] parts = file.split("\\s", 2);
            if (parts.length > 1 && parts[0].equals(planName) && isInteger(parts[1])) {
                firstSuffix = Math.max(firstSuffix, Integer.parseInt(parts[1]) + 1);
            }
        }
        planName = planName + " " + String.valueOf(firstSuffix);

        File newPlanDir = new File(plansDir.getAbsolutePath() + File.separator + planName);
        newPlanDir.mkdir();

        Plan plan = new Plan();
        plan.setName(planName);
        plan.save();
        return plan;
    }

    private static String[] getExistingPlansDirectories(File dir) {
        return dir.list(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                File f = new File(dir, filename);
                return f.isDirectory();
            }
        });
    }

    /**
     * String.matches requires the whole directory name to match the regex.
     */
    private static String[] getExistingPlansDirectories(File dir, final String prefix) {
        return dir.list(new FilenameFilter() {
            public boolean accept(File dir, String filename) {
                File f = new File(dir, filename);
                return f.isDirectory() && f.getName().matches(prefix);
            }
        });
    }

    /**
     * parseInt accepts a leading sign but rejects blanks and values beyond int range, so
     * "99999999999" counts as not an integer.
     */
    private static boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

    /**
     * Children go first, because File.delete fails on a directory that is not empty.
     */
    private static void recursiveDelete(File pathFile) {
        if (pathFile.isDirectory()) {
            for (File file : pathFile.listFiles()) {
                recursiveDelete(file);
            }
        }
        pathFile.delete();
    }

    public interface OnPlansLoadedListener {
        void onPlansLoaded(List<Plan> plans);
    }
}
