#!/usr/bin/env python3
"""Build step (generate-sources), run by Maven: python3 build/prepare.py <target dir>

1. Unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go to target/classes
   (the test AARs that Robolectric needs to target/test-classes), their res/ is rewritten for aapt v1.
2. Runs aapt: R for com.meizu.net.lockscreenlibrary and for each library package, and target/resources.ap_.
3. Copies src/main/java and stubs/java, less the files named in build/exclude.txt, to target/src-app.
4. Writes Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1])
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_R = 'com.meizu.net.lockscreenlibrary'
TEST_AARS = ('androidx.test.', 'androidx.test.espresso.')
SOURCE_ROOTS = ['src/main/java', 'stubs/java']
# Packages of the project's own code that read their own R without a hand-written one: aapt makes it.
SOURCE_R = ['com.meizu.common.recall', 'com.meizu.advertise', 'com.meizu.update.component']


def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+)', out))


def fix_values(text, known, macros):
    text = re.sub(r'<id name=("[^"]*")\s*/>', r'<item type="id" name=\1/>', text)
    text = re.sub(r'<dimen name=("[^"]*")>(-?[0-9.]+%p?)</dimen>',
                  r'<item type="dimen" format="fraction" name=\1>\2</item>', text)
    text = re.sub(r'\s*<macro [^>]*>.*?</macro>', '', text, flags=re.S)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*\bname="([^"]+)"', line)
            if a:
                name = a.group(1)
                if name in seen:
                    if line.strip().endswith('/>'):
                        continue
                seen.add(name)
                if name.startswith('android:'):
                    short = name[8:]
                    if short in known:
                        line = re.sub(r'\s+format="[^"]*"', '', line)
                    else:
                        line = line.replace(f'name="{name}"', f'name="android_{short}"')
                        if 'format=' not in line:
                            line = line.replace('<attr ', '<attr format="float|dimension|color|integer|reference" ', 1)
            out.append(line)
        return '\n'.join(out)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)

    def item(m):
        return '' if m.group(1) not in known else m.group(0)
    text = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', item, text)
    return text


def inline_macros(text, macros):
    while '@macro/' in text:
        text = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], text)
    return text


def fix_xml(text, known):
    text = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def fix_res(src, dst, known):
    macros = {}
    for dirpath, _, files in os.walk(src):
        for f in files:
            if f.endswith('.xml') and os.path.basename(dirpath).startswith('values'):
                t = open(os.path.join(dirpath, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">(.*?)</macro>', t, re.S):
                    macros[m.group(1)] = m.group(2).strip()
    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)', d)
        if v and int(v.group(1)) >= 30:
            continue
        for f in os.listdir(os.path.join(src, d)):
            s, o = os.path.join(src, d, f), os.path.join(dst, d, f)
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copyfile(s, o)
                continue
            t = inline_macros(open(s, encoding='utf-8').read(), macros)
            if d.startswith('values'):
                t = fix_values(t, known, macros)
            else:
                t = fix_xml(t, known)
                if d.startswith('layout'):
                    t = re.sub(r'"@id/', '"@+id/', t)
            open(o, 'w', encoding='utf-8').write(t)


def unpack_aars():
    aars = os.path.join(T, 'aars')
    res_dirs, packages = [], []
    known = None
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith('.aar'):
            continue
        base = name[:-4]
        x = os.path.join(T, 'aar-x', base)
        test = base.startswith(TEST_AARS)
        if not os.path.exists(os.path.join(x, '.done')):
            known = known or framework_attrs()
            shutil.rmtree(x, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(x)
            out = os.path.join(T, 'test-classes' if test else 'classes')
            jars = [os.path.join(x, 'classes.jar')]
            libs = os.path.join(x, 'libs')
            jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs))] if os.path.isdir(libs) else []
            for j in jars:
                if os.path.exists(j):
                    with zipfile.ZipFile(j) as z:
                        z.extractall(out, [n for n in z.namelist() if not n.startswith('META-INF/')])
            if os.path.isdir(os.path.join(x, 'res')) and not test:
                fix_res(os.path.join(x, 'res'), os.path.join(x, 'res-aapt'), known)
            open(os.path.join(x, '.done'), 'w').close()
        if test:
            continue
        if os.path.isdir(os.path.join(x, 'res-aapt')):
            res_dirs.append(os.path.join(x, 'res-aapt'))
        m = re.search(r'package="([^"]+)"', open(os.path.join(x, 'AndroidManifest.xml'), encoding='utf-8').read())
        if m and m.group(1) not in packages:
            packages.append(m.group(1))
    return res_dirs, packages


def run_aapt(res_dirs, packages):
    gen = os.path.join(T, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(ROOT, 'src/main/AndroidManifest.xml'), '-I', FRAMEWORK, '-J', gen,
           '--custom-package', APP_R, '-F', os.path.join(T, 'resources.ap_')]
    for d in [os.path.join(ROOT, 'src/main/res')] + res_dirs:
        if os.path.isdir(d):
            cmd += ['-S', d]
    if os.path.isdir(os.path.join(ROOT, 'src/main/assets')):
        cmd += ['-A', os.path.join(ROOT, 'src/main/assets')]
    # Packages whose R is written by hand in src/main/java get none from aapt (one copy of a class).
    hand = hand_r_packages()
    extra = [p for p in packages + SOURCE_R if p != APP_R and p not in hand]
    cmd += ['--extra-packages', ':'.join(extra)]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit('aapt failed')


def exclusions():
    out = set()
    for line in open(os.path.join(ROOT, 'build/exclude.txt'), encoding='utf-8'):
        p = line.split('#', 1)[0].strip()
        if p:
            out.add(p)
    return out


def hand_r_packages():
    found = set()
    excluded = exclusions()
    for root in SOURCE_ROOTS:
        for dirpath, _, files in os.walk(os.path.join(ROOT, root)):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), os.path.join(ROOT, root))
                if (f == 'R.java' or f.startswith('R$')) and rel not in excluded:
                    found.add(os.path.dirname(rel).replace('/', '.'))
    return found


def copy_sources():
    out = os.path.join(T, 'src-app')
    shutil.rmtree(out, ignore_errors=True)
    excluded = exclusions()
    for root in SOURCE_ROOTS:
        base = os.path.join(ROOT, root)
        for dirpath, _, files in os.walk(base):
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), base)
                if rel in excluded or not f.endswith(('.java', '.kt')):
                    continue
                o = os.path.join(out, rel)
                os.makedirs(os.path.dirname(o), exist_ok=True)
                shutil.copyfile(os.path.join(dirpath, f), o)


def test_config():
    d = os.path.join(T, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={os.path.join(ROOT, "src/main/AndroidManifest.xml")}\n'
                f'android_resource_apk={os.path.join(T, "resources.ap_")}\n'
                f'android_custom_package={APP_R}\n')


if __name__ == '__main__':
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    copy_sources()
    test_config()
