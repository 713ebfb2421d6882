import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import javax.tools.ToolProvider;

/**
 * Android resource step for a Maven build, run as a single-file Java program by exec-maven-plugin
 * in generate-sources, after maven-dependency-plugin:build-classpath listed the AARs:
 *   java tools/AndroidRes.java BASEDIR TARGET FRAMEWORK_RES_APK [RES_DIR=PACKAGE]...
 * 1. Every AAR in TARGET/aar-main.txt (TARGET/aar-test.txt): its classes.jar and libs/*.jar are unzipped
 *    into TARGET/classes (TARGET/test-classes), so javac, kotlinc and surefire see them; its res/,
 *    assets/ and AndroidManifest.xml go to TARGET/aar/NAME/.
 * 2. aapt1 rejects what AGP's merger and aapt2 accept: an attr defined by two libraries (support 28 vs
 *    androidx/material), twice in one styleable, or with a format on an android: attr; <id name=../>;
 *    @id/x used above its @+id/x. The values are patched (lower-priority definitions become references)
 *    and all @+id names are declared up front.
 * 3. aapt package: R.java for the app package, each RES_DIR's PACKAGE and each AAR's package
 *    (TARGET/generated-sources/r, compiled here straight into TARGET/classes) and the resource APK
 *    TARGET/resources.ap_ (with src/main/assets + AAR assets) that Robolectric loads (binary resources mode).
 * Skipped when no input changed since the last run (TARGET/android-res.stamp).
 */
public class AndroidRes {
  static Path base, target;
  static final Map<Path, Path> aarOf = new HashMap<>();   // unpacked res dir -> its .aar

  public static void main(String[] a) throws Exception {
    base = Paths.get(a[0]).toAbsolutePath();
    target = Paths.get(a[1]).toAbsolutePath();
    String framework = a[2];
    Path stamp = target.resolve("android-res.stamp");
    String key = inputsKey(a);
    if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;   // up to date
    Files.deleteIfExists(stamp);
    Path lists = target.resolve("aar-lists.prev");   // AAR set changed: drop all unpacked classes (no stale ones)
    String now = list("aar-main.txt") + "\n" + list("aar-test.txt");
    if (!Files.exists(lists) || !Files.readString(lists).equals(now))
      for (String d : List.of("aar", "classes", "test-classes")) deleteTree(target.resolve(d));
    List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
    List<String> packages = new ArrayList<>();
    for (int i = 3; i < a.length; i++) {           // extra R package, with its own res dir as "path=package"
      String[] kv = a[i].split("=");
      if (kv.length == 2) resDirs.add(base.resolve(kv[0]));
      packages.add(kv[kv.length - 1]);
    }
    List<Path> assetDirs = new ArrayList<>(List.of(base.resolve("src/main/assets")));
    List<Path> late = new ArrayList<>();           // old android.support libs: lowest priority
    for (Path aar : list("aar-main.txt")) {
      Path dir = explode(aar, target.resolve("classes"));
      String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
      packages.add(pkg);
      aarOf.put(dir.resolve("res"), aar);
      assetDirs.add(dir.resolve("assets"));
      if (Files.isDirectory(dir.resolve("res")))
        (pkg.startsWith("android.support.") || pkg.startsWith("android.arch.") ? late : resDirs).add(dir.resolve("res"));
    }
    for (Path aar : list("aar-test.txt")) explode(aar, target.resolve("test-classes"));
    resDirs.addAll(late);

    Set<String> defined = new HashSet<>();         // first -S wins in aapt1: fix up in priority order
    for (Path r : resDirs) fixValues(r, defined, aarOf.get(r));
    resDirs.add(declareIds(resDirs));

    Path gen = target.resolve("generated-sources/r");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework,
        "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
        "--extra-packages", String.join(":", new TreeSet<>(packages))));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    for (Path as : assetDirs) if (Files.isDirectory(as)) { cmd.add("-A"); cmd.add(as.toString()); }
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    p.getInputStream().transferTo(out);
    int rc = p.waitFor();
    for (String line : out.toString(StandardCharsets.UTF_8).split("\n"))   // aapt1 prints this for every overlay file
      if (!line.startsWith("nothing matches overlay file") && !line.isBlank()) System.err.println(line);
    if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + "): " + String.join(" ", cmd));

    List<String> args = new ArrayList<>(List.of("-nowarn", "-proc:none", "-encoding", "UTF-8",
        "-d", target.resolve("classes").toString()));
    try (var w = Files.walk(gen)) { w.filter(f -> f.toString().endsWith(".java")).forEach(f -> args.add(f.toString())); }
    if (ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])) != 0)
      throw new IllegalStateException("javac of R classes failed");
    Files.writeString(lists, now);
    Files.writeString(stamp, key);
  }

  /** Everything the outputs depend on: arguments, the AAR lists and AARs, this file, the app's own res and manifest. */
  static String inputsKey(String[] a) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    List<Path> files = new ArrayList<>(List.of(target.resolve("aar-main.txt"), target.resolve("aar-test.txt"),
        base.resolve("tools/AndroidRes.java"), base.resolve("src/main/AndroidManifest.xml")));
    files.addAll(list("aar-main.txt"));
    files.addAll(list("aar-test.txt"));
    List<Path> dirs = new ArrayList<>(List.of(base.resolve("src/main/res"), base.resolve("src/main/assets")));
    for (int i = 3; i < a.length; i++) if (a[i].contains("=")) dirs.add(base.resolve(a[i].split("=")[0]));
    for (Path d : dirs) if (Files.isDirectory(d)) try (var w = Files.walk(d)) { w.sorted().forEach(files::add); }
    md.update(String.join("\0", a).getBytes(StandardCharsets.UTF_8));
    for (Path f : files) {
      String s = f + (Files.isRegularFile(f) ? " " + Files.size(f) + " " + Files.getLastModifiedTime(f) : " -") + "\n";
      md.update(s.getBytes(StandardCharsets.UTF_8));
      if (f.toString().endsWith(".txt") && Files.isRegularFile(f)) md.update(Files.readAllBytes(f));
    }
    return HexFormat.of().formatHex(md.digest());
  }

  /** aapt1 cannot resolve an @id/x that is declared by @+id/x further down the file: declare all ids up front. */
  static Path declareIds(List<Path> resDirs) throws IOException {
    Set<String> ids = new TreeSet<>();
    Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    for (Path r : resDirs) {
      if (!Files.isDirectory(r)) continue;
      try (var w = Files.walk(r)) {
        for (Path f : (Iterable<Path>) w::iterator) {
          if (!f.toString().endsWith(".xml") || f.getParent().getFileName().toString().startsWith("values")) continue;
          Matcher m = plusId.matcher(Files.readString(f));
          while (m.find()) ids.add(m.group(1));
        }
      }
    }
    Path res = target.resolve("aar/ids/res");
    Files.createDirectories(res.resolve("values"));
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
    Files.writeString(res.resolve("values/ids.xml"), sb.append("</resources>\n").toString());
    return res;
  }

  static List<Path> list(String name) throws IOException {
    Path f = target.resolve(name);
    List<Path> l = new ArrayList<>();
    if (Files.exists(f))
      for (String s : Files.readString(f).trim().split(File.pathSeparator)) if (!s.isBlank()) l.add(Paths.get(s));
    return l;
  }

  /** Unpacks res/ + manifest of one AAR (only when the AAR is newer) and its jars into classesDir. */
  static Path explode(Path aar, Path classesDir) throws IOException {
    // name: <last group segment>.<artifact>-<version>, e.g. support.design-28.0.0, material.material-1.4.0
    Path dir = target.resolve("aar").resolve(aar.getParent().getParent().getParent().getFileName() + "."
        + aar.getFileName().toString().replaceAll("\\.aar$", ""));
    Path stamp = dir.resolve(".stamp");
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0) return dir;
    deleteTree(dir);
    try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) unjar(z, classesDir);
        else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("AndroidManifest.xml")) copy(z, dir.resolve(n));
      }
    }
    copy(new ByteArrayInputStream(new byte[0]), stamp);
    return dir;
  }

  static void unjar(InputStream in, Path classesDir) throws IOException {
    ZipInputStream j = new ZipInputStream(in);     // not closed: it would close the outer stream
    for (ZipEntry e; (e = j.getNextEntry()) != null; )
      if (!e.isDirectory() && !e.getName().equals("META-INF/MANIFEST.MF")) copy(j, classesDir.resolve(e.getName()));
  }

  static void copy(InputStream in, Path to) throws IOException {
    Files.createDirectories(to.getParent());
    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
  }

  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) throw new IllegalStateException("no package in " + manifest);
    return m.group(1);
  }

  static final Pattern ELEMENT = Pattern.compile(
      "<declare-styleable\\b[^>]*?(?:/>|>(.*?)</declare-styleable>)|<attr\\b([^>]*?)(?:/>|>(.*?)</attr>)", Pattern.DOTALL);
  static final Pattern ATTR = Pattern.compile("<attr\\b([^>]*?)(?:/>|>(.*?)</attr>)", Pattern.DOTALL);
  static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");

  /**
   * Records the attrs that res/values* define. For an AAR's res (aar != null) each values file is written
   * afresh from the AAR, with the attrs that a higher-priority dir already defined reduced to references.
   */
  static void fixValues(Path res, Set<String> defined, Path aar) throws IOException {
    Map<String, String> files = new TreeMap<>();   // path under res/ -> text
    if (aar != null) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries()))
          if (e.getName().matches("res/values[^/]*/[^/]+\\.xml"))
            files.put(e.getName().substring(4), new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
      }
    } else if (Files.isDirectory(res)) {
      try (DirectoryStream<Path> ds = Files.newDirectoryStream(res, "values*")) {
        for (Path d : ds) try (DirectoryStream<Path> xs = Files.newDirectoryStream(d, "*.xml")) {
          for (Path x : xs) files.put(res.relativize(x).toString(), Files.readString(x));
        }
      }
    }
    for (Map.Entry<String, String> f : files.entrySet()) {
      String s = f.getValue().replaceAll("(?s)<!--.*?-->", "")
          .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");   // aapt2-only short form
      StringBuilder out = new StringBuilder();
      Matcher m = ELEMENT.matcher(s);
      while (m.find()) {
        String repl = m.group();
        if (m.group().startsWith("<declare-styleable")) {
          if (m.group(1) != null) {
            Set<String> inStyleable = new HashSet<>();
            StringBuilder body = new StringBuilder();
            Matcher am = ATTR.matcher(m.group(1));
            while (am.find()) {
              String name = name(am.group(1));
              String r = am.group();
              boolean definesFormat = am.group(1).contains("format=") || am.group(2) != null;
              if (!inStyleable.add(name)) r = "";                         // listed twice in one styleable
              else if (definesFormat && (name.startsWith("android:") || !defined.add(name)))
                r = "<attr name=\"" + name + "\"/>";  // framework attr, or defined by a higher-priority dir
              am.appendReplacement(body, Matcher.quoteReplacement(r));
            }
            am.appendTail(body);
            repl = m.group().replace(m.group(1), body.toString());
          }
        } else if (!defined.add(name(m.group(2)))) {                    // top-level <attr> defined before
          repl = "";
        }
        m.appendReplacement(out, Matcher.quoteReplacement(repl));
      }
      m.appendTail(out);
      if (aar != null) Files.writeString(res.resolve(f.getKey()), out.toString());
    }
  }

  static String name(String attrs) {
    Matcher m = NAME.matcher(attrs);
    if (!m.find()) throw new IllegalStateException("attr without name: " + attrs);
    return m.group(1);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var w = Files.walk(p)) {
      w.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
