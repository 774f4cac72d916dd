/*
 * Turns resolved AAR files into class folders and generated R sources, in a fixed order. Both
 * unpack calls run before aapt, because the first call fills resDirs and packages, and the aapt
 * command is built from them. The test list passes null for both, so test AARs add classes only.
 * unzip expands each AAR into its own numbered folder, and copyJar merges its jars into the class
 * folder, where a later jar overwrites an earlier entry of the same name.
 */
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The build's AAR step: Maven resolves AARs but neither unpacks them nor puts them on a class path.
 * Unpacks each AAR listed in target/aars.txt (and target/test-aars.txt), copies its classes into
 * target/classes (target/test-classes) and runs aapt once over the app's and the AARs' resources,
 * writing one R class per package and the resource apk that Robolectric reads.
 *
 * Arguments: target folder, src/main folder, framework-res.apk, extra R packages (colon separated).
 */
public class AarHelper {
    public static void main(String[] args) throws Exception {
        Path target = Path.of(args[0]);
        Path main = Path.of(args[1]);
        String framework = args[2];
        // Copied into an ArrayList because List.of is immutable and unpack appends each AAR's
        // package; four arguments are required, and fewer throw ArrayIndexOutOfBoundsException.
        List<String> packages = new ArrayList<>(List.of(args[3].split(":")));
        List<Path> resDirs = new ArrayList<>();
        unpack(target.resolve("aars.txt"), target.resolve("aars"), target.resolve("classes"), resDirs, packages);
        unpack(target.resolve("test-aars.txt"), target.resolve("test-aars"), target.resolve("test-classes"), null, null);

        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        // -m with -J writes the R sources and -f overwrites earlier output; the app's res folder
        // comes first, and the AAR folders follow it in list order.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", main.resolve("AndroidManifest.xml").toString(), "-I", framework,
                "-S", main.resolve("res").toString()));
        for (Path res : resDirs) {
            cmd.add("-S");
            cmd.add(res.toString());
        }
        if (Files.isDirectory(main.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(main.resolve("assets").toString());
        }
        // --extra-packages makes aapt write one more R class for each listed package; the list is
        // joined with colons, for example com.a:com.b.
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", r.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // waitFor blocks until aapt ends, and inheritIO has already sent aapt's output to this
        // process's console.
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));
        }
    }

    private static void unpack(Path list, Path into, Path classes, List<Path> resDirs, List<String> packages)
            throws IOException {
        if (!Files.exists(list)) {
            return;
        }
        // Whitespace alone counts as empty; an empty or absent list makes the call a no-op, and no
        // folders are created.
        String text = Files.readString(list).trim();
        if (text.isEmpty()) {
            return;
        }
        Files.createDirectories(classes);
        int n = 0;
        for (String aar : text.split(File.pathSeparator)) {
            // The running index keeps AARs with the same file name apart: the third entry
            // /m/core.aar unpacks to into/2-core. Every ".aar" in the name is removed, not only
            // the suffix.
            Path dir = into.resolve(n++ + "-" + Path.of(aar).getFileName().toString().replace(".aar", ""));
            unzip(Path.of(aar), dir);
            // copyJar does nothing when the AAR has no classes.jar.
            copyJar(dir.resolve("classes.jar"), classes);
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (var jars = Files.list(libs)) {
                    for (Path jar : (Iterable<Path>) jars::iterator) {
                        if (jar.toString().endsWith(".jar")) {
                            copyJar(jar, classes);
                        }
                    }
                }
            }
            // Classes are copied for both lists before this check; for tests only resources and
            // packages are skipped.
            if (resDirs == null) {
                continue;
            }
            Path res = dir.resolve("res");
            if (Files.isDirectory(res)) {
                resDirs.add(res);
            }
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // Only the first package attribute in the raw manifest text is taken, and a
                // package already listed, whether from the arguments or from an earlier AAR, is
                // not added again.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
    }

    private static void unzip(Path zip, Path dir) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            Enumeration<? extends ZipEntry> entries = z.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose names resolve outside dir after normalizing, such as ../x, are
                // skipped instead of written.
                if (!out.startsWith(dir)) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created here because an archive need not list a directory entry
                    // before the files inside it.
                    Files.createDirectories(out.getParent());
                    try (InputStream in = z.getInputStream(e)) {
                        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    private static void copyJar(Path jar, Path classes) throws IOException {
        if (!Files.exists(jar)) {
            return;
        }
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directory entries and everything under META-INF are not copied, so jar manifests
                // never land in the class folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF")) {
                    continue;
                }
                Path out = classes.resolve(e.getName()).normalize();
                if (!out.startsWith(classes)) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                // Files.copy reads only the current entry from the stream, and the stream stays
                // open for the next getNextEntry.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
