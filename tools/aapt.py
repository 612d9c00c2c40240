# Build step run by Maven at generate-sources (python3 tools/aapt.py BASEDIR):
# unpacks the AARs' classes into target/classes (test AARs into target/test-classes),
# rewrites the AARs' resources for Debian's aapt (v1), links them after src/main/res,
# writes R.java (+ a small R per library package) and Robolectric's test_config.properties.
import os, re, shutil, subprocess, sys, zipfile

base = os.path.abspath(sys.argv[1])
tgt = os.path.join(base, 'target')
manifest = os.path.join(base, 'src/main/AndroidManifest.xml')
app_res = os.path.join(base, 'src/main/res')
framework = '/usr/share/android-framework-res/framework-res.apk'
gen = os.path.join(tgt, 'generated-sources/aapt')
work = os.path.join(tgt, 'aapt')
apk = os.path.join(work, 'resources.ap_')
stamp = os.path.join(work, 'stamp')
main_dir, test_dir = os.path.join(tgt, 'aar/main'), os.path.join(tgt, 'aar/test')
mains = sorted(f for f in os.listdir(main_dir) if f.endswith('.aar'))
tests = sorted(f for f in os.listdir(test_dir) if f.endswith('.aar') and f not in mains)


def mtimes():
    paths = [manifest, __file__] + [os.path.join(main_dir, f) for f in mains] + [os.path.join(test_dir, f) for f in tests]
    for d, _, fs in os.walk(app_res):
        paths += [d] + [os.path.join(d, f) for f in fs]
    return max(os.path.getmtime(p) for p in paths)


cfg = os.path.join(tgt, 'test-classes/com/android/tools')
outputs = [stamp, gen, os.path.join(tgt, 'classes/androidx'), os.path.join(cfg, 'test_config.properties')]
if all(os.path.exists(p) for p in outputs) and os.path.getmtime(stamp) >= mtimes():
    print('aapt: up to date')
    sys.exit(0)


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar')):
                with zipfile.ZipFile(z.open(n)) as j:
                    j.extractall(dest, [m for m in j.namelist() if not m.startswith('META-INF/MANIFEST')])


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros):
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>\s*', '', text)
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
    text = re.sub(r'<id (name="[^"]*")\s*/>', r'<item type="id" \1/>', text)
    text = re.sub(r'<dimen (name="[^"]*")>([^<]*%)</dimen>', r'<item type="dimen" \1 format="fraction">\2</item>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')

    def styleable(m):  # android: attrs inside a styleable only refer to the framework's
        return re.sub(r'<attr [^>]*name="android:[^>]*>', lambda a: re.sub(r'\s*format="[^"]*"', '', a.group(0)), m.group(0))
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(work)
os.makedirs(gen)
libs = []  # (name, res dir or None, package, R.txt lines)
for f in mains:
    name = f[:-4]
    aar = os.path.join(main_dir, f)
    unpack_classes(aar, os.path.join(tgt, 'classes'))
    d = os.path.join(work, 'lib', name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(d, [n for n in z.namelist() if n.startswith('res/') or n in ('AndroidManifest.xml', 'R.txt')])
    pkg = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml')).read()).group(1)
    rtxt = open(os.path.join(d, 'R.txt')).read().split('\n') if os.path.exists(os.path.join(d, 'R.txt')) else []
    res = os.path.join(d, 'res')
    libs.append((name, res if os.path.isdir(res) and os.listdir(res) else None, pkg, rtxt))
for f in tests:
    unpack_classes(os.path.join(test_dir, f), os.path.join(tgt, 'test-classes'))

macros = {}
for _, res, _, _ in libs:
    for folder in os.listdir(res) if res else []:
        if folder.startswith('values'):
            for x in os.listdir(os.path.join(res, folder)):
                for k, v in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', open(os.path.join(res, folder, x)).read()):
                    macros[k] = v.strip()
for k in macros:  # macros that name macros
    while macros[k].startswith('@macro/'):
        macros[k] = macros[macros[k][7:]]

for _, res, _, _ in libs:
    for folder in os.listdir(res) if res else []:
        fd = os.path.join(res, folder)
        if api_level(folder) >= 30:
            shutil.rmtree(fd)
            continue
        for x in os.listdir(fd):
            p = os.path.join(fd, x)
            if not x.endswith('.xml'):
                continue
            t = open(p, encoding='utf-8').read()
            n = rewrite_values(t, macros) if folder.startswith('values') else re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], t)
            if folder.startswith('layout'):
                n = re.sub(r'"@id/(?!android:)', '"@+id/', n)
            if n != t:
                open(p, 'w', encoding='utf-8').write(n)

cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest, '-I', framework,
       '-S', app_res] + [a for _, res, _, _ in libs if res for a in ('-S', res)] + ['-J', gen, '-F', apk]
subprocess.run(cmd, check=True)

app_pkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
r_java = os.path.join(gen, app_pkg.replace('.', '/'), 'R.java')
src = open(r_java).read()
open(r_java, 'w').write(src.replace('public static final class', 'public static class'))
app_types = set(re.findall(r'public static final class (\w+)', src))
pkg_types = {}
for _, _, pkg, rtxt in libs:
    pkg_types.setdefault(pkg, set()).update(l.split()[1] for l in rtxt if l.strip())
for pkg, types in pkg_types.items():
    types &= app_types
    if not types or pkg == app_pkg:
        continue
    d = os.path.join(gen, pkg.replace('.', '/'))
    os.makedirs(d, exist_ok=True)
    body = ''.join('    public static final class %s extends %s.R.%s {}\n' % (t, app_pkg, t) for t in sorted(types))
    open(os.path.join(d, 'R.java'), 'w').write('package %s;\n\npublic final class R {\n%s}\n' % (pkg, body))

os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, 'test_config.properties'), 'w') as o:
    o.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' % (manifest, apk, app_pkg))
open(stamp, 'w').close()
