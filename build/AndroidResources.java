import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/** Unpacks the AARs onto the class path, makes their res linkable by aapt v1 against API 29, runs aapt, shrinks library R. */
public class AndroidResources {
    /**
     * Namespace URIs compared with getNamespaceURI in filterElement; parse is namespace-aware, so
     * any prefix bound to these URIs matches, not only android: and aapt:.
     */
    static final String ANDROID = "http://schemas.android.com/apk/res/android", AAPT = "http://schemas.android.com/aapt";
    static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:(\\w+)/)?([\\w.]+)"), ID_REF = Pattern.compile("@\\+?id/([\\w.]+)"),
            MACRO_REF = Pattern.compile("@macro/([\\w.]+)"), SUPPORT = Pattern.compile("android[/.](?:support|arch)[/.][\\w/.$]+");
    /**
     * arg holds the command-line options by key; jetMap maps slashed support names to their
     * replacements; macros maps each macro name to its trimmed body, the last definition read
     * winning.
     */
    static final Map<String, String> arg = new HashMap<>(), jetMap = new HashMap<>(), macros = new HashMap<>();
    /**
     * pub holds type/name pairs such as attr/textColor from the framework dump; ids, standIns and
     * unmapped are TreeSets, so the generated values file and the warnings come out sorted and
     * without duplicates.
     */
    static final Set<String> pub = new HashSet<>(), ids = new TreeSet<>(), standIns = new TreeSet<>(), unmapped = new TreeSet<>();
    /**
     * Library res folders whose XML text goes through jetify; filterRes looks them up by the same
     * dir.resolve("res") path that main adds.
     */
    static final Set<Path> jetifiedRes = new HashSet<>();
    /**
     * For each destination folder, the names of all file entries written from jars, later saved as
     * classes-main.txt and classes-test.txt; directory entries are not recorded.
     */
    static final Map<Path, Set<String>> unpacked = new HashMap<>();
    /**
     * Counters for the summary line; inlined also numbers the extracted aapt_inline_ files, so it
     * runs on across every file of one run.
     */
    static int rewritten, droppedDirs, inlined, jetified;

    public static void main(String[] args) throws Exception {
        // Each argument has the form --key=value: the first two characters are skipped and the key
        // ends at the first '=', so --r-out=build/r gives key r-out and value build/r. An argument
        // without '=' throws, and a repeated key keeps its last value.
        for (String s : args) arg.put(s.substring(2, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        Path work = Path.of(arg.get("work")), classes = Path.of(arg.get("classes")), testClasses = Path.of(arg.get("test-classes"));
        Path appRes = Path.of(arg.get("res")), manifest = Path.of(arg.get("manifest")), rOut = Path.of(arg.get("r-out")), apk = Path.of(arg.get("apk-out"));
        List<String> main = list("aars-main"), all = list("aars-all");
        String appPackage = manifestPackage(manifest);
        Path stamp = work.resolve("inputs.txt");
        // The stamp covers the raw arguments plus the path and modification time of every file
        // under the manifest, app res, both AAR list files and this tool's own code location, so
        // touching any of them forces a full run.
        String inputs = String.join("\n", args) + "\n" + fingerprint(manifest, appRes, Path.of(arg.get("aars-main")), Path.of(arg.get("aars-all")), self());
        // Skipping also needs the outputs to exist: the APK, the app's R.java and an androidx
        // folder among the unpacked classes.
        if (Files.exists(apk) && Files.exists(rOut.resolve(appPackage.replace('.', '/') + "/R.java")) && Files.isDirectory(classes.resolve("androidx"))
                && Files.exists(stamp) && Files.readString(stamp).equals(inputs)) {
            System.out.println("AndroidResources: up to date");
            return;
        }
        // Removed before any work starts, so a run that stops early, including run's System.exit
        // on a failed aapt, leaves no stamp and the next run cannot skip.
        Files.deleteIfExists(stamp);
        // Builds pub from the framework's resource dump; only spec lines carrying that flags value
        // are kept, as type/name.
        for (String line : run(List.of("aapt", "dump", "resources", arg.get("framework")))) {
            Matcher m = Pattern.compile("spec resource 0x\\w+ android:(\\w+/[\\w.]+): flags=0x40000000").matcher(line);
            if (m.find()) pub.add(m.group(1));
        }
        // Loaded before the loop below, because unzip jetifies class files as it writes them.
        loadJetifierMap(Path.of(arg.get("jetifier")));
        // Outputs of the previous run are cleared so folders from an AAR no longer listed cannot
        // linger; the class folders are not cleared here.
        delete(work.resolve("aar"));
        delete(work.resolve("res"));
        delete(rOut);

        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new LinkedHashSet<>();
        int n = 0;
        for (String aar : all) {
            // An archive is jetified unless its path contains /androidx/ or
            // /com/google/android/material/; the test is on the path string, not on the archive's
            // contents.
            boolean isMain = main.contains(aar), jet = !aar.contains("/androidx/") && !aar.contains("/com/google/android/material/");
            // Unpack folders are numbered in list order, so a third entry foo-1.0.aar goes to
            // 03-foo-1.0 and two archives with the same file name cannot share a folder.
            String name = String.format("%02d-%s", ++n, Path.of(aar).getFileName().toString().replaceAll("\\.aar$", ""));
            Path dir = work.resolve("aar").resolve(name);
            unzip(Files.newInputStream(Path.of(aar)), dir, false, false);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
            // AARs in the main list go to the main class folder, the rest of the full list to the
            // test class folder.
            for (Path jar : jars) unzip(Files.newInputStream(jar), isMain ? classes : testClasses, true, jet);
            Path rTxt = dir.resolve("R.txt");
            // Only main AARs with a res folder or a non-empty R.txt get an R class; one with R.txt
            // but no res contributes its package without an -S folder.
            if (isMain && (Files.isDirectory(dir.resolve("res")) || Files.exists(rTxt) && Files.size(rTxt) > 0)) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
                if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                if (jet) jetifiedRes.add(dir.resolve("res"));
            }
        }
        // The app's own R comes straight from aapt and shrinkR reads it, so no library R may be
        // written over it.
        packages.remove(appPackage);
        Files.write(work.resolve("classes-main.txt"), unpacked.getOrDefault(classes, Set.of()));
        Files.write(work.resolve("classes-test.txt"), unpacked.getOrDefault(testClasses, Set.of()));
        // Macros from every library are gathered before any file is filtered, so a use in one AAR
        // can expand a macro defined in another.
        for (Path res : resDirs) collectMacros(res);

        // -m places R.java under its package path inside -J; --auto-add-overlay lets later -S
        // folders add resources the earlier ones lack. The -S folders follow in the order added
        // below: app res, the filtered libraries, then the compat folder.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", arg.get("framework"), "-J", rOut.toString(), "-F", apk.toString()));
        // App res is passed to aapt unfiltered; it is only scanned for id references.
        if (Files.isDirectory(appRes)) {
            cmd.addAll(List.of("-S", appRes.toString()));
            try (Stream<Path> s = Files.walk(appRes)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".xml")).toList()) collectIds(Files.readString(p));
            }
        }
        for (Path res : resDirs) {
            Path out = work.resolve("res").resolve(res.getParent().getFileName());
            filterRes(res, out);
            cmd.addAll(List.of("-S", out.toString()));
        }
        Path compat = work.resolve("res/zz-api29-compat");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String a : standIns)
            xml.append("  <attr name=\"").append(a).append("\" format=\"reference|string|color|boolean|integer|float|dimension|fraction\"/>\n");
        // Each id is declared once here, so an @id/x used without any @+id/x elsewhere still has a
        // definition.
        for (String id : ids) xml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(compat.resolve("values"));
        Files.writeString(compat.resolve("values/values.xml"), xml.append("</resources>\n"));
        cmd.addAll(List.of("-S", compat.toString()));
        Files.createDirectories(rOut);
        Files.createDirectories(apk.getParent());
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        System.out.printf("AndroidResources: %d AARs, %d jetified classes, %d res files rewritten, %d folders dropped, %d stand-in attrs, %d inline resources%n",
                all.size(), jetified, rewritten, droppedDirs, standIns.size(), inlined);
        for (String u : unmapped) System.out.println("WARNING: no AndroidX name for " + u);
        // run exits the JVM when aapt fails, so shrinkR and the stamp below happen only after a
        // successful package step.
        run(cmd).forEach(System.out::println);
        shrinkR(rOut, appPackage, packages);
        // Written last, marking only a run that got through every step.
        Files.writeString(stamp, inputs);
    }

    /**
     * Reads a file of AAR paths joined by the platform path separator; a blank file yields an
     * empty list rather than one empty entry.
     */
    static List<String> list(String key) throws IOException {
        String s = Files.readString(Path.of(arg.get(key))).trim();
        return s.isEmpty() ? List.of() : List.of(s.split(File.pathSeparator));
    }

    /**
     * The jar or class folder this class was loaded from, so a rebuilt tool reruns; null when it
     * cannot be found, which fingerprint skips.
     */
    static Path self() {
        try {
            return Path.of(AndroidResources.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Lists every path under each root in sorted order with its modification time; contents are
     * not read, so an edit that keeps the time goes unseen. A root that is a file gives one line,
     * a missing or null root none.
     */
    static String fingerprint(Path... roots) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Path root : roots) {
            if (root == null || !Files.exists(root)) continue;
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.sorted().toList()) sb.append(p).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * stderr is merged into stdout and all output is read before waitFor, so the child cannot
     * stall on a full pipe. A non-zero exit prints the output and ends the JVM with status 1, so
     * callers only ever see a successful run's lines; cmd needs at least two elements for the
     * message.
     */
    static List<String> run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8)).lines().toList();
        if (p.waitFor() != 0) {
            out.forEach(System.err::println);
            System.err.println("AndroidResources: " + cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + p.exitValue());
            System.exit(1);
        }
        return out;
    }

    /**
     * Deletes a tree by removing its paths in reverse sorted order, children before their parents;
     * a missing path is a no-op.
     */
    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    static String manifestPackage(Path manifest) throws Exception {
        return parse(Files.readAllBytes(manifest)).getDocumentElement().getAttribute("package");
    }

    static Document parse(byte[] bytes) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what gives getNamespaceURI and getLocalName their values in
        // filterElement.
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
    }

    static void write(Node doc, Path file) throws Exception {
        Files.createDirectories(file.getParent());
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(file)) {
            t.transform(new DOMSource(doc), new StreamResult(out));
        }
    }

    /** Unzips into dir; a jar leaves out its manifest and module descriptors; jetify rewrites support-library names. */
    static void unzip(InputStream in, Path dir, boolean jar, boolean jetify) throws IOException {
        // Entries are streamed in order and each file is read whole before writing; closing the
        // zip stream also closes in.
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Normalizing first means a name like ../x resolves outside dir and is skipped by
                // the check below.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir) || jar && (e.getName().equals("META-INF/MANIFEST.MF") || e.getName().endsWith("module-info.class"))) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                    continue;
                }
                Files.createDirectories(out.getParent());
                byte[] bytes = zip.readAllBytes();
                // Only file entries from jars are recorded, under their destination folder.
                if (jar) unpacked.computeIfAbsent(dir, d -> new TreeSet<>()).add(e.getName());
                if (jetify && e.getName().endsWith(".class")) {
                    byte[] mapped = jetifyClass(bytes);
                    // jetifyClass returns the very same array when nothing changed, so this
                    // reference test counts only rewritten classes.
                    if (mapped != bytes) jetified++;
                    bytes = mapped;
                }
                Files.write(out, bytes);
            }
        }
    }

    /**
     * Reads the default.generated.config entry of the jetifier jar as text and scans only the
     * slice between the "map" object and "proGuardMap" for "android/...": "..." pairs, so only
     * type mappings are taken. A jar without that entry fails with an exception.
     */
    static void loadJetifierMap(Path jar) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            String config = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(), StandardCharsets.UTF_8);
            String types = config.substring(config.indexOf("\"map\": {"), config.indexOf("\"proGuardMap\""));
            Matcher m = Pattern.compile("\"(android/[\\w/$]+)\": \"([\\w/$]+)\"").matcher(types);
            while (m.find()) jetMap.put(m.group(1), m.group(2));
        }
    }

    /** Maps android.support / android.arch names (slash or dot form, with nested $ suffixes) to AndroidX. */
    static String jetify(String s) {
        if (!s.contains("android/support/") && !s.contains("android.support.") && !s.contains("android/arch/") && !s.contains("android.arch.")) return s;
        Matcher m = SUPPORT.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String token = m.group(), slash = token.replace('.', '/'), mapped = null;
            boolean dots = token.indexOf('/') < 0;
            // Looks for the longest mapped prefix: first the whole name with any $ part removed,
            // then one package segment shorter each round, appending what was cut. For
            // android.support.v4.app.Fragment$SavedState the key is
            // android/support/v4/app/Fragment; if jetMap has it, the result is the mapped name
            // plus $SavedState, turned back into dots since the token had no slash.
            for (String t = slash; mapped == null && !t.isEmpty(); ) {
                String outer = t.contains("$") ? t.substring(0, t.indexOf('$')) : t;
                if (jetMap.containsKey(outer)) mapped = jetMap.get(outer) + t.substring(outer.length()) + slash.substring(t.length());
                int cut = t.lastIndexOf('/');
                t = cut < 0 ? "" : t.substring(0, cut);
            }
            // A name that maps outside androidx and com/google, or not at all, keeps its slashed
            // form (dotted again for a dotted token); it is reported only when a segment starts
            // with a capital, so package names alone raise no warning.
            if (mapped == null || !mapped.startsWith("androidx") && !mapped.startsWith("com/google")) {
                if (slash.matches(".*/[A-Z].*")) unmapped.add(token);
                mapped = slash;
            }
            // quoteReplacement is needed because nested class names contain $, which
            // appendReplacement would read as a group reference.
            m.appendReplacement(sb, Matcher.quoteReplacement(dots ? mapped.replace('/', '.') : mapped));
        }
        return m.appendTail(sb).toString();
    }

    /** Rewrites the constant pool's Utf8 entries; the rest of the class file is copied unchanged. */
    static byte[] jetifyClass(byte[] bytes) throws IOException {
        // Walks the class-file constant pool entry by entry, copying each exactly and rewriting
        // only Utf8 strings; readUTF and writeUTF use the same u2-length modified UTF-8 as the
        // class format, and writeUTF throws if a rewritten string encodes to more than 65535
        // bytes.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(bytes.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        // Magic number plus minor and major version: eight bytes copied in one read.
        out.writeLong(in.readLong());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        // Pool indexes run from 1 to count - 1.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF(), t = jetify(s);
                    changed |= !t.equals(s);
                    out.writeUTF(t);
                }
                // Entries holding one two-byte index: Class, String, MethodType, Module, Package.
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                // MethodHandle: a one-byte kind and a two-byte index.
                case 15 -> {
                    out.writeByte(in.readUnsignedByte());
                    out.writeShort(in.readUnsignedShort());
                }
                // Four-byte entries: Integer, Float, the field, method and interface method refs,
                // NameAndType, Dynamic and InvokeDynamic.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                // Long and Double take eight bytes and two pool slots, so the index skips one.
                case 5, 6 -> {
                    out.writeLong(in.readLong());
                    i++;
                }
                // An unknown tag leaves the rest unparseable, so the whole unpack fails.
                default -> throw new IOException("bad constant pool tag " + tag);
            }
        }
        // Unchanged classes keep the original array, which unzip tests by identity.
        if (!changed) return bytes;
        // Everything after the pool is copied raw; the rest of the class refers to strings by pool
        // index, not byte offset, so strings changing length do not disturb it.
        in.transferTo(out);
        return buf.toByteArray();
    }

    /**
     * Only .xml files directly in a values* folder are read, and a plain text check skips files
     * without <macro before parsing.
     */
    static void collectMacros(Path res) throws Exception {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).toList()) {
                if (!Files.readString(p).contains("<macro")) continue;
                NodeList list = parse(Files.readAllBytes(p)).getElementsByTagName("macro");
                for (int i = 0; i < list.getLength(); i++) {
                    Element e = (Element) list.item(i);
                    macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }
    }

    /**
     * Scans raw text, so ids in comments or in any attribute count too.
     */
    static void collectIds(String text) {
        Matcher m = ID_REF.matcher(text);
        while (m.find()) ids.add(m.group(1));
    }

    static void filterRes(Path res, Path out) throws Exception {
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) {
            dirs = s.filter(Files::isDirectory).sorted().toList();
        }
        for (Path dir : dirs) {
            // Folders whose qualifiers include a version above 29 are dropped whole: values-v31
            // and values-night-v31 go, drawable-v24 stays, and values-vi stays because no digits
            // follow -v.
            Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(dir.getFileName().toString());
            if (v.find() && Integer.parseInt(v.group(1)) > 29) {
                droppedDirs++;
                continue;
            }
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) {
                files = s.sorted().toList();
            }
            for (Path file : files) {
                // Files land at the same folder and name under out, so out mirrors res minus the
                // dropped folders.
                Path target = out.resolve(dir.getFileName()).resolve(file.getFileName());
                Files.createDirectories(target.getParent());
                if (!file.toString().endsWith(".xml")) {
                    Files.copy(file, target);
                    continue;
                }
                // XML from pre-AndroidX archives is jetified as text before parsing, so class
                // names in layouts and styles change too; ids are collected from the rewritten
                // text.
                String text = Files.readString(file), mapped = jetifiedRes.contains(res) ? jetify(text) : text;
                collectIds(mapped);
                Document doc = parse(mapped.getBytes(StandardCharsets.UTF_8));
                // values* folders hold resource tables and are filtered per element; every other
                // XML is filtered as a tree, with the file name minus .xml used to name extracted
                // inline resources.
                boolean changed = dir.getFileName().toString().startsWith("values")
                        ? filterValues(doc.getDocumentElement())
                        : filterElement(doc.getDocumentElement(), out, dir.getFileName().toString(), file.getFileName().toString().replace(".xml", ""));
                // A changed document is re-serialized; an unchanged one keeps its text, jetified
                // or not, so its formatting survives.
                if (changed) {
                    rewritten++;
                    write(doc, target);
                } else Files.writeString(target, mapped);
            }
        }
    }

    /**
     * An empty pub makes every android: name count as missing.
     */
    static boolean missing(String type, String name) {
        return !pub.contains(type + "/" + name);
    }

    /** True when the value names an android: resource or attribute that API 29 does not offer publicly. */
    static boolean missingRef(String value) {
        // One missing reference anywhere in the value is enough; android id references never
        // count, and a reference without a type is checked as an attr.
        Matcher m = ANDROID_REF.matcher(value);
        while (m.find()) if (!"id".equals(m.group(1)) && missing(m.group(1) != null ? m.group(1) : "attr", m.group(2))) return true;
        return false;
    }

    static String expandMacros(String value) {
        for (Matcher m = MACRO_REF.matcher(value); m.find(); m = MACRO_REF.matcher(value))
            value = value.substring(0, m.start()) + macros.get(m.group(1)) + value.substring(m.end());
        return value;
    }

    /**
     * A snapshot of element children only, so callers can remove or replace nodes while iterating;
     * DOM NodeLists are live and would shift.
     */
    static List<Element> children(Element e) {
        List<Element> list = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element el) list.add(el);
        return list;
    }

    /**
     * Sets type first and then copies every old attribute, so an existing type attribute wins;
     * children are moved, not copied. <id name="a"/> becomes <item type="id" name="a"/>.
     */
    static Element rename(Element e, String tag, String type) {
        Element item = e.getOwnerDocument().createElement(tag);
        NamedNodeMap attrs = e.getAttributes();
        item.setAttribute("type", type);
        for (int i = 0; i < attrs.getLength(); i++) item.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        while (e.getFirstChild() != null) item.appendChild(e.getFirstChild());
        e.getParentNode().replaceChild(item, e);
        return item;
    }

    /**
     * Handles one child of resources at a time in an if-chain, so each element takes at most one
     * branch; returns whether the table changed.
     */
    static boolean filterValues(Element resources) {
        boolean changed = false;
        for (Element e : children(resources)) {
            String tag = e.getTagName(), text = e.getTextContent();
            // Macro definitions go because each use is expanded in place through expandMacros.
            if (tag.equals("macro")) {
                resources.removeChild(e);
                changed = true;
            } else if (tag.equals("id")) {
                rename(e, "item", "id");
                changed = true;
            } else if (tag.equals("dimen") && text.trim().endsWith("%")) {
                rename(e, "item", "dimen").setAttribute("format", "fraction");
                changed = true;
            } else if (tag.equals("declare-styleable")) {
                for (Element attr : children(e)) {
                    String name = attr.getAttribute("name");
                    if (!name.startsWith("android:")) continue;
                    if (missing("attr", name.substring(8))) {
                        attr.setAttribute("name", "android_" + name.substring(8));
                        standIns.add("android_" + name.substring(8));
                    } else if (!attr.hasAttribute("format") && !attr.hasChildNodes()) continue;
                    attr.removeAttribute("format");
                    while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                    changed = true;
                }
            } else if (tag.equals("style")) {
                // A style item is dropped when it sets an android: attr API 29 lacks or its value
                // names a missing android: resource; otherwise macros in its value are expanded.
                for (Element item : children(e)) {
                    String name = item.getAttribute("name");
                    if (name.startsWith("android:") && missing("attr", name.substring(8)) || missingRef(item.getTextContent())) {
                        e.removeChild(item);
                        changed = true;
                    } else if (item.getTextContent().contains("@macro/")) {
                        item.setTextContent(expandMacros(item.getTextContent()));
                        changed = true;
                    }
                }
            } else if (text.contains("@macro/")) {
                // Any other element with a macro in its text gets it expanded; without one it is
                // dropped if its text, which for arrays spans all child items, names a missing
                // android: resource.
                e.setTextContent(expandMacros(text));
                changed = true;
            } else if (missingRef(text)) {
                resources.removeChild(e);
                changed = true;
            }
        }
        return changed;
    }

    /** Drops android: attributes API 29 lacks, expands macros, and moves inline aapt:attr children into files of their own. */
    static boolean filterElement(Element e, Path out, String folder, String file) throws Exception {
        // Recurses into children first, so a nested aapt:attr is extracted before its enclosing
        // one is copied out.
        boolean changed = false;
        for (Element child : children(e)) changed |= filterElement(child, out, folder, file);
        NamedNodeMap attrs = e.getAttributes();
        // Attributes are walked backwards because removing one shifts the later indexes of the
        // live map.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (ANDROID.equals(a.getNamespaceURI()) && missing("attr", a.getLocalName()) || missingRef(a.getValue())) {
                e.removeAttributeNode(a);
                changed = true;
            } else if (a.getValue().contains("@macro/")) {
                a.setValue(expandMacros(a.getValue()));
                changed = true;
            }
        }
        if (AAPT.equals(e.getNamespaceURI()) && "attr".equals(e.getLocalName())) {
            // The first element child becomes the new file's root; an aapt:attr without one throws
            // here.
            Element inner = children(e).get(0), parent = (Element) e.getParentNode();
            String tag = inner.getTagName(), name = e.getAttribute("name");
            // The resource type follows the root tag: gradient gives color, the animator tags give
            // animator, anything else drawable.
            String type = tag.equals("gradient") ? "color" : Set.of("objectAnimator", "animator", "set", "propertyValuesHolder").contains(tag) ? "animator" : "drawable";
            // The source folder's qualifiers carry over: an inline gradient in drawable-night-v24
            // goes to color-night-v24.
            String qualifiers = folder.contains("-") ? folder.substring(folder.indexOf('-')) : "";
            // inlined counts across all files of the run, so names stay unique: the first
            // extraction from ic_x.xml is aapt_inline_ic_x_0.
            String resName = "aapt_inline_" + file + "_" + inlined++;
            Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = (Element) doc.importNode(inner, true);
            // The source root's xmlns declarations are copied onto the new root so prefixes such
            // as android: stay bound once the subtree stands alone.
            NamedNodeMap rootAttrs = e.getOwnerDocument().getDocumentElement().getAttributes();
            for (int i = 0; i < rootAttrs.getLength(); i++)
                if (rootAttrs.item(i).getNodeName().startsWith("xmlns:"))
                    root.setAttributeNS("http://www.w3.org/2000/xmlns/", rootAttrs.item(i).getNodeName(), rootAttrs.item(i).getNodeValue());
            doc.appendChild(root);
            write(doc, out.resolve(type + qualifiers).resolve(resName + ".xml"));
            // The parent gets a reference in place of the aapt:attr, e.g.
            // android:fillColor="@color/aapt_inline_ic_x_0", set in the android namespace when the
            // name has that prefix.
            if (name.startsWith("android:")) parent.setAttributeNS(ANDROID, name, "@" + type + "/" + resName);
            else parent.setAttribute(name, "@" + type + "/" + resName);
            parent.removeChild(e);
            changed = true;
        }
        return changed;
    }

    /** aapt writes the whole R once per package; one shared copy as interfaces, and per library a tiny R that inherits it. */
    static void shrinkR(Path rOut, String appPackage, Set<String> packages) throws IOException {
        // Reads the app's R.java as aapt wrote it and copies it into the package app.rshared form,
        // with each nested class header turned into an interface and the outer R left a class.
        String appR = Files.readString(rOut.resolve(appPackage.replace('.', '/') + "/R.java"));
        String shared = appPackage + ".rshared";
        Path sharedFile = rOut.resolve(shared.replace('.', '/') + "/R.java");
        Files.createDirectories(sharedFile.getParent());
        Files.writeString(sharedFile, appR.replaceFirst("package [\\w.]+;", "package " + shared + ";")
                .replaceAll("public static final class (\\w+) \\{", "public interface $1 {"));
        List<String> types = new ArrayList<>();
        Matcher m = Pattern.compile("public static final class (\\w+) \\{").matcher(appR);
        while (m.find()) types.add(m.group(1));
        // Every other package then gets an R whose nested classes are empty and implement the
        // shared interfaces, so com.lib.R.string.foo resolves to the constant in the shared copy.
        // The nested types come from the app R's class headers.
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) sb.append("    public static final class ").append(t).append(" implements ").append(shared).append(".R.").append(t).append(" {}\n");
            Path file = rOut.resolve(pkg.replace('.', '/') + "/R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, sb.append("}\n"));
        }
    }
}
