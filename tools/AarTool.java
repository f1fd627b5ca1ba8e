/*
 * Turns AAR archives into plain class folders and an aapt run. main walks the sorted archives,
 * copying class jars through unpack and resource trees through unpackRes. It then builds a single
 * aapt command from what they return. Every archive must be processed before that command is
 * built, because unpackRes supplies the packages that R is generated for. Class files of one
 * archive pass through jetify, and XML resources pass through rewrite.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build-time step (run by exec-maven-plugin): puts the classes of each AAR on the class path and
 * makes R with Debian's aapt (v1, API 29 framework).
 *  - target/aar/*.aar: classes.jar and libs/*.jar unpacked into target/classes, res/ into
 *    target/aar-res/NAME (rewritten where aapt v1 refuses it), manifest package noted;
 *  - target/aar-test/*.aar: classes into target/test-classes;
 *  - aapt: src/main/res (wins) plus every AAR's res, R for the app, each AAR package and the
 *    packages given as the second argument, into target/src; resources into target/resources.ap_.
 * Usage: java AarTool.java TARGET_DIR PKG:PKG:...
 */
public class AarTool {
    /**
     * Captures the first package attribute value of a manifest read as text, e.g. package="a.b"
     * gives a.b.
     */
    static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path base = target.getParent();
        // A mutable copy, because archive packages are appended to it later.
        List<String> packages = new ArrayList<>(Arrays.asList(args[1].split(":")));
        List<String> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res").toString());
        Path aarRes = target.resolve("aar-res");
        Path extra = aarRes.resolve("_extra/res/values");
        Files.createDirectories(extra);
        // attr standing for android:lStar (API 31) so that the styleable field keeps its name
        Files.writeString(extra.resolve("attrs.xml"),
                "<resources><attr name=\"android_lStar\" format=\"float\"/></resources>\n");
        for (File aar : list(target.resolve("aar"))) {
            unpack(aar, target.resolve("classes"));
            // foo.aar gets aar-res/foo; its res folder is added only if unpackRes wrote a file
            // there.
            Path res = aarRes.resolve(aar.getName().replace(".aar", ""));
            String pkg = unpackRes(aar, res);
            // Skipping duplicates keeps each package once in --extra-packages.
            if (pkg != null && !packages.contains(pkg)) packages.add(pkg);
            if (Files.isDirectory(res.resolve("res"))) resDirs.add(res.resolve("res").toString());
        }
        // Added after all archives, so the android_lStar attr is available to the rewritten
        // styleables.
        resDirs.add(aarRes.resolve("_extra/res").toString());
        for (File aar : list(target.resolve("aar-test"))) unpack(aar, target.resolve("test-classes"));

        // -m writes R under package folders in target/src; --auto-add-overlay lets a later -S
        // folder add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-J", target.resolve("src").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // aapt writes R.java here, so the folder must exist before it starts.
        Files.createDirectories(target.resolve("src"));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt output goes to the build console; any non-zero exit stops the build.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static List<File> list(Path dir) {
        // A missing folder gives null, which becomes an empty list; sorting makes the unpack and
        // -S order the same on every run.
        File[] files = dir.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        List<File> out = new ArrayList<>(files == null ? List.of() : Arrays.asList(files));
        Collections.sort(out);
        return out;
    }

    /** classes.jar and libs/*.jar of the AAR, unpacked into out. */
    static void unpack(File aar, Path out) throws IOException {
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
                            String cn = c.getName();
                            // Folders come from createDirectories; signature files, the jar
                            // manifest and module-info are not copied.
                            if (c.isDirectory() || cn.endsWith(".SF") || cn.endsWith(".RSA")
                                    || cn.equals("META-INF/MANIFEST.MF") || cn.contains("module-info")) continue;
                            Path dest = out.resolve(cn);
                            Files.createDirectories(dest.getParent());
                            byte[] data = jar.readAllBytes();
                            if (aar.getName().startsWith("arouter-api") && cn.endsWith(".class")) data = jetify(data);
                            // A name already written by an earlier jar or archive is overwritten,
                            // so the last one wins.
                            Files.write(dest, data);
                        }
                    }
                }
            }
        }
    }

    /** arouter-api is built on the support library: its references move to AndroidX, as jetifier does on a device build. */
    static final String[][] JETIFY = {{"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/", "androidx/core/app/"}, {"android/support/annotation/", "androidx/annotation/"}};

    /** The class file with the names in its constant pool's strings moved as JETIFY gives. */
    static byte[] jetify(byte[] c) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(c));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Magic number, then minor and major version, copied unchanged.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool slots run from 1 to count-1; Long and Double (tags 5 and 6) take two slots, hence
        // the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            if (tag == 1) {
                String s = in.readUTF();
                // Order matters: android/support/v4/app/Fragment becomes
                // androidx/fragment/app/Fragment; the general prefix rule alone would give
                // androidx/core/app/Fragment.
                for (String[] r : JETIFY) s = s.replace(r[0], r[1]);
                out.writeUTF(s);
                continue;
            }
            // Fixed payload lengths: 3 bytes for a method handle, 2 for a single index, 4
            // otherwise.
            int size = tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag == 7 || tag == 8 || tag == 16 || tag == 19 || tag == 20 ? 2 : 4;
            if (size == 8) i++;
            out.write(in.readNBytes(size));
        }
        // What follows the pool refers to entries by index, and no entry is added or removed, so
        // it is copied as is.
        out.write(in.readAllBytes());
        return bytes.toByteArray();
    }

    /** res/ of the AAR into out/res with aapt v1's refusals rewritten; returns its manifest package. */
    static String unpackRes(File aar, Path out) throws IOException {
        String pkg = null;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (n.equals("AndroidManifest.xml")) {
                    Matcher m = PKG.matcher(new String(zip.getInputStream(e).readAllBytes(), "UTF-8"));
                    if (m.find()) pkg = m.group(1);
                }
                if (!n.startsWith("res/") || e.isDirectory()) continue;
                String folder = n.split("/")[1];
                // For res/values-v31/x.xml the folder is values-v31; 31 is at least 30, so the
                // file is skipped, while values-v21 is kept.
                Matcher v = Pattern.compile("-v(\\d+)").matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue; // framework-res is API 29
                byte[] data = zip.getInputStream(e).readAllBytes();
                // Only XML is rewritten; other files are copied byte for byte.
                if (n.endsWith(".xml")) data = rewrite(folder, new String(data, "UTF-8")).getBytes("UTF-8");
                Path dest = out.resolve(n);
                Files.createDirectories(dest.getParent());
                Files.write(dest, data);
            }
        }
        return pkg;
    }

    static String rewrite(String folder, String xml) {
        if (folder.startsWith("values")) {
            xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            // Format is removed whether it comes before or after the name, which also leaves the
            // name right after <attr for the lStar replace below.
            xml = xml.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:")
                    .replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
            // Points at the attr declared in _extra, so the styleable field keeps the lStar name.
            xml = xml.replace("<attr name=\"android:lStar\"", "<attr name=\"android_lStar\"");
        } else {
            // Turns id references into declarations, so an id that no values file declares is
            // created.
            xml = xml.replace("\"@id/", "\"@+id/");
            // Removes lStar attributes and their leading whitespace; the API 29 framework lacks
            // them.
            xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        }
        return xml;
    }
}
