#!/usr/bin/env python3
"""Makes excluded-sources.txt, the list of the source files (under src/main/java) that are not yet
in the build, and a per-file error report of the whole tree under target/build-report/.

It compiles the whole tree (kotlinc, which reads the .java sources too, then javac), puts every
file with an error on the list, and compiles the rest again until it is clean. A Java file dropped
can break a Kotlin file that used it, so it goes back to kotlinc after every javac pass.

Besides the files that fail, three kinds start on the list: the pieces named like A.2.kt (they
declare A again, until their members stand in A), files that repeat a class that a library on the
classpath already holds (they would shadow it), and the files in LEFT_OUT and SHADOWING.

Usage: python3 build-tools/make-list.py [--no-prepare] [--check DIR] [--rounds N]
  --no-prepare   skip `mvn generate-sources` (the AARs, R and the classpath are already in target/)
  --check DIR    write the list and the report into DIR and leave excluded-sources.txt alone
                 (for a look at the errors while others work; implies --no-prepare)
  --rounds N     stop after N compile rounds (with --check: round 1 is the whole tree's errors)
  --from-list    start from the files on excluded-sources.txt (faster; only adds to the list, so
                 use it after a change that can only break files, and not for the report)
"""
import collections, os, re, subprocess, sys, time, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")
T = os.path.join(ROOT, "target")

def option(name, default=None):
    return sys.argv[sys.argv.index(name) + 1] if name in sys.argv else default


CHECK = option("--check")
ROUNDS = int(option("--rounds", "1000"))
OUT = os.path.join(CHECK, "build") if CHECK else os.path.join(T, "list-build")
REPORT = os.path.join(CHECK, "report") if CHECK else os.path.join(T, "build-report")
LIST = os.path.join(CHECK, "excluded-sources.txt") if CHECK else os.path.join(ROOT, "excluded-sources.txt")
PLUGINS = ["kotlin-compose-compiler-plugin-embeddable", "kotlin-serialization-compiler-plugin-embeddable",
           "kotlin-parcelize-compiler"]
KOTLIN_ERROR = re.compile(r"^(?:e: )?(?:file://)?([^\s:]+\.(?:kt|java)):(\d+):(\d+):? error: (.*)$")
JAVA_ERROR = re.compile(r"^(/[^:]+\.java):(\d+): error: (.*)$")
DUPLICATE_PIECE = re.compile(r"\.\d+\.(kt|java)$")
# Files left out for good (README, "Left out for good"), with the reason.
LEFT_OUT = {
    "com/bellavia/ErrorState2.kt": "repeats Failure; as a third subclass of the sealed ApiResult it "
                                   "would make every when over ApiResult non-exhaustive",
    "com/radiusnetworks/flybuy/sdk/notify/NotifyManager.kt": "the FlyBuy SDK's own notify manager, "
                                   "flattened into the tree; the stand-in in stubs/ holds the class",
    "com/bellavia/Team.java": "the leaderboard team enum, which Team.kt holds with the companion's findByName "
                                   "that its callers use (two copies of one class: the build holds the .kt)",
    "com/bellavia/PromoError.java": "the promo-code errors as the order API names them; the name is the bag's "
                                   "promo error enum's (PromoError.kt), which the built bag code uses",
    "com/bellavia/DeliveryAddressContinuation.java": "a continuation of an AddressViewModel.selectDeliveryAddress "
                                   "that stands nowhere, under the name of the built DeliveryAddressContinuation.kt",
    "com/bellavia/FlowEmitContinuation.java": "a continuation of a HeapCollector (which stands nowhere), under the "
                                   "name of the built FlowEmitContinuation.kt",
}
# Files that start on the list because, compiled with the whole tree, they break files that build: a
# second declaration of a built class, or a top-level name that shadows a library's for the package.
SHADOWING = {
    "com/bellavia/ImageRequestBuilder.java": "declares ImageRequestBuilder again; the build holds the .kt",
    "com/bellavia/OrderSyncLambda2.kt": "declares OrderSyncLambda again; the build holds OrderSyncLambda.kt",
    "com/bellavia/UnknownFieldException.java": "its name shadows kotlinx.serialization's UnknownFieldException, "
                                   "which the built serializers of the package throw",
    "com/bellavia/ProcessDetails.java": "declares ProcessDetails again; the build holds the .kt",
    "com/bellavia/ExtrasUtils.kt": "its String?.isNullOrEmpty shadows the standard library's (which tells the "
                                   "compiler the string is not null) for every file of the package",
}


def log(*args):
    print(*args, flush=True)


def run(cmd, **kw):
    return subprocess.run(cmd, capture_output=True, text=True, **kw)


def sources(folder):
    for d, _, names in os.walk(folder):
        for n in names:
            if n.endswith((".kt", ".java")):
                yield os.path.join(d, n)


def classpath():
    entries = open(os.path.join(T, "classpath.txt")).read().strip().split(":")
    return [e for e in entries if e.endswith(".jar")] + [os.path.join(T, "aar-classes")]


def library_classes(cp):
    """Every class name that the libraries hold, as a/b/C."""
    names = set()
    for entry in cp:
        if os.path.isdir(entry):
            for d, _, files in os.walk(entry):
                for f in files:
                    if f.endswith(".class"):
                        names.add(os.path.relpath(os.path.join(d, f), entry)[:-6])
        elif os.path.isfile(entry):
            with zipfile.ZipFile(entry) as z:
                names.update(n[:-6] for n in z.namelist() if n.endswith(".class"))
    return names


def declared_name(path):
    """package/Name of a source file's own class (its file name), from its package line."""
    pkg = ""
    with open(path, encoding="utf-8", errors="replace") as f:
        for line in f:
            m = re.match(r"\s*package\s+([\w.]+)", line)
            if m:
                pkg = m.group(1)
                break
    base = os.path.basename(path).rsplit(".", 1)[0]
    return (pkg.replace(".", "/") + "/" if pkg else "") + base


def kotlinc(files, cp):
    out = os.path.join(OUT, "kotlin")
    subprocess.run(["rm", "-rf", out])
    os.makedirs(out)
    kcp = open(os.path.join(T, "kotlinc-classpath.txt")).read().strip()
    args = ["-d", out, "-cp", ":".join(cp), "-jvm-target", "17", "-no-stdlib", "-no-reflect", "-nowarn",
            "-Xskip-metadata-version-check", "-Xnullability-annotations=@android.annotation:ignore"]
    args += ["-Xplugin=" + os.path.join(T, "kotlin-plugins", p + ".jar") for p in PLUGINS]
    argfile = os.path.join(OUT, "kotlinc.args")
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % a for a in args + files) + "\n")
    # -ea as in Maven's Kotlin daemon: a file that trips one of the compiler's assertions fails
    r = run(["java", "-ea", "-Xmx6g" if CHECK else "-Xmx8g", "-Xss8m", "-cp", kcp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
             "@" + argfile], cwd=ROOT)
    errors = collections.defaultdict(list)
    other = []
    for line in (r.stdout + r.stderr).splitlines():
        m = KOTLIN_ERROR.match(line)
        if m:
            errors[os.path.join(ROOT, m.group(1))].append("%s:%s %s" % (m.group(2), m.group(3), m.group(4)))
        elif line.startswith("e: ") or "Exception" in line:
            other.append(line)
    if r.returncode != 0 and not errors:
        # a crash in the back end names the file it was compiling
        text = r.stdout + r.stderr
        for path in sorted(set(os.path.join(ROOT, p) for p in re.findall(r"([^\s:()]+\.kt)\b", text))):
            if path.startswith(SRC) and os.path.exists(path):
                errors[path].append("compiler crash: " + (other[0] if other else "see kotlinc output"))
        if not errors:
            sys.exit("kotlinc failed without naming a file:\n" + text[-5000:])
    return errors, out


def javac(files, cp, kotlin_out):
    out = os.path.join(OUT, "java")
    subprocess.run(["rm", "-rf", out])
    os.makedirs(out)
    argfile = os.path.join(OUT, "javac.args")
    args = ["-d", out, "-cp", ":".join([kotlin_out] + cp), "--release", "17", "-proc:none", "-nowarn",
            "-encoding", "UTF-8", "-Xmaxerrs", "1000000", "-Xlint:none"]
    with open(argfile, "w") as f:
        f.write("\n".join('"%s"' % a for a in args + files) + "\n")
    r = run(["javac", "-J-Xmx6g", "@" + argfile])
    errors = collections.defaultdict(list)
    current = None
    for line in (r.stdout + r.stderr).splitlines():
        m = JAVA_ERROR.match(line)
        if m:
            current = [m.group(2) + " " + m.group(3)]
            errors[m.group(1)].append(current)
        elif current is not None and line.strip().startswith(("symbol:", "location:")):
            current.append(line.strip())
    if r.returncode != 0 and not errors:
        sys.exit("javac failed without naming a file:\n" + (r.stdout + r.stderr)[-5000:])
    return {p: ["; ".join(e) for e in es] for p, es in errors.items()}


def slot_wait():
    """At most two checks compile at once on this machine (each takes some GB)."""
    import fcntl
    global _slot
    while True:
        for i in range(2):
            f = open("/tmp/make-list-slot-%d" % i, "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                _slot = f
                return
            except OSError:
                f.close()
        time.sleep(5)


def unresolved(message):
    m = re.search(r"unresolved reference '?([\w$]+)'?", message, re.I)
    if m:
        return m.group(1)
    m = re.search(r"symbol:\s+(?:class|variable|method|static)\s+([\w$]+)", message)
    if m and "cannot find symbol" in message:
        return m.group(1)
    m = re.search(r"package ([\w.]+) does not exist", message)
    if m:
        return m.group(1)
    return None


def main():
    start = time.time()
    if "--no-prepare" not in sys.argv and not CHECK:
        r = run(["mvn", "-B", "-q", "generate-sources"], cwd=ROOT)
        if r.returncode != 0:
            sys.exit("mvn generate-sources failed:\n" + (r.stdout + r.stderr)[-5000:])
        r = run(["mvn", "-B", "-q", "-f", "build-tools/kotlinc-pom.xml", "dependency:build-classpath",
                 "-Dmdep.outputFile=" + os.path.join(T, "kotlinc-classpath.txt")], cwd=ROOT)
        if r.returncode != 0:
            sys.exit("resolving kotlinc failed:\n" + (r.stdout + r.stderr)[-5000:])
    os.makedirs(OUT, exist_ok=True)
    if CHECK:
        slot_wait()
    os.makedirs(REPORT, exist_ok=True)
    cp = classpath()
    fixed = sorted(sources(os.path.join(ROOT, "stubs"))) + sorted(sources(os.path.join(T, "generated-sources/r")))
    tree = sorted(sources(SRC))

    reasons = {}  # path -> list of errors (the first compile that saw the file)
    held = library_classes(cp)
    for path in tree:
        if DUPLICATE_PIECE.search(path):
            reasons[path] = ["a piece of another class (named like A.2): its members are to be moved into A"]
        elif path[len(SRC) + 1:] in LEFT_OUT:
            reasons[path] = [LEFT_OUT[path[len(SRC) + 1:]]]
        elif path[len(SRC) + 1:] in SHADOWING:
            reasons[path] = [SHADOWING[path[len(SRC) + 1:]]]
        elif not path[len(SRC) + 1:].startswith("com/bellavia/") and declared_name(path) in held:
            reasons[path] = ["repeats a class that a library on the classpath already holds"]
    if "--from-list" in sys.argv:
        for line in open(os.path.join(ROOT, "excluded-sources.txt")):
            if line.strip():
                reasons.setdefault(os.path.join(SRC, line.strip()), ["on the list before this run"])
    log("%d files start on the list (pieces like A.2, repeats of library classes)" % len(reasons))

    round_no = 0
    while True:
        round_no += 1
        included = [p for p in tree if p not in reasons]
        t0 = time.time()
        errors, kotlin_out = kotlinc(included + fixed, cp)
        bad = {p: e for p, e in errors.items() if p in set(included)}
        broken_fixed = [p for p in errors if p not in bad]
        if broken_fixed:
            for p in broken_fixed:
                log(p, *errors[p][:5], sep="\n  ")
            sys.exit("files outside the list's reach (stubs/, R) do not compile")
        log("round %d kotlinc: %d files, %d with errors (%.0fs)" % (round_no, len(included), len(bad), time.time() - t0))
        if bad:
            reasons.update(bad)
            if round_no >= ROUNDS:
                break
            continue
        t0 = time.time()
        java_files = [p for p in included + fixed if p.endswith(".java")]
        errors = javac(java_files, cp, kotlin_out)
        bad = {p: e for p, e in errors.items() if p in set(included)}
        broken_fixed = [p for p in errors if p not in bad]
        if broken_fixed:
            for p in broken_fixed:
                log(p, *errors[p][:5], sep="\n  ")
            sys.exit("files outside the list's reach (stubs/, R) do not compile")
        log("round %d javac: %d files, %d with errors (%.0fs)" % (round_no, len(java_files), len(bad), time.time() - t0))
        reasons.update(bad)
        if not bad or round_no >= ROUNDS:
            break

    listed = sorted(os.path.relpath(p, SRC) for p in reasons)
    with open(LIST, "w") as f:
        f.write("\n".join(listed) + ("\n" if listed else ""))

    # the report: each file's errors, and the names that block the most files
    blocking = collections.defaultdict(set)
    with open(os.path.join(REPORT, "errors-by-file.txt"), "w") as f:
        for p in sorted(reasons):
            rel = os.path.relpath(p, SRC)
            f.write("%s (%d)\n" % (rel, len(reasons[p])))
            for e in reasons[p]:
                f.write("    %s\n" % e)
                name = unresolved(e)
                if name:
                    blocking[name].add(rel)
    with open(os.path.join(REPORT, "unresolved-names.txt"), "w") as f:
        f.write("files blocked  name\n")
        for name, files in sorted(blocking.items(), key=lambda kv: (-len(kv[1]), kv[0])):
            f.write("%7d  %s\n" % (len(files), name))
    total = len(tree)
    log("%d of %d files compile; %d on the list (%s); report in %s (%.0fs)"
        % (total - len(listed), total, len(listed), os.path.relpath(LIST, ROOT), os.path.relpath(REPORT, ROOT),
           time.time() - start))


if __name__ == "__main__":
    main()
