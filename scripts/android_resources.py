#!/usr/bin/env python3
"""Android resource step of the Maven build (Maven has no Android plugin here).

Reads target/aars.txt (written by dependency:list), then:
  1. unpacks each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes);
  2. copies each AAR's res/ and rewrites the few constructs that Debian's aapt (Android 10 level)
     cannot read;
  3. runs aapt once over the app's res/ and assets/ and all library res/ folders, giving the app's
     R.java, R.txt and the resource APK that Robolectric loads;
  4. writes an R class for each library package with the app's values.
Nothing is redone while the inputs stay the same.

Usage: android_resources.py <target dir>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK_RES = '/usr/share/android-framework-res/framework-res.apk'
# The newest framework API level that Debian's framework-res.apk knows.
MAX_API = 29

target = os.path.abspath(sys.argv[1])
basedir = os.path.dirname(target)
app_res = os.path.join(basedir, 'src/main/res')
assets = os.path.join(basedir, 'src/main/assets')
manifest = os.path.join(basedir, 'src/main/AndroidManifest.xml')
gen = os.path.join(target, 'generated-sources/android')
work = os.path.join(target, 'aars')


def read_aars():
    aars = []
    for line in open(os.path.join(target, 'aars.txt')):
        m = re.match(r'\s+([^:\s]+):([^:\s]+):aar:([^:\s]+):(\w+):(\S+\.aar)', line)
        if m:
            aars.append((m.group(1), m.group(2), m.group(3), m.group(4), m.group(5)))
    return aars


def tree_stamp(*roots):
    h = hashlib.sha1()
    for root in roots:
        for dirpath, _, names in sorted(os.walk(root)):
            for n in sorted(names):
                p = os.path.join(dirpath, n)
                st = os.stat(p)
                h.update(f'{p}:{st.st_size}:{st.st_mtime_ns}\n'.encode())
    return h.hexdigest()


def unpack(aars):
    libs = []
    for group, artifact, version, scope, path in aars:
        name = f'{group}.{artifact}'
        out = os.path.join(work, name)
        classes = os.path.join(target, 'test-classes' if scope == 'test' else 'classes')
        os.makedirs(classes, exist_ok=True)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(path) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, 'classes.jar')]
        libdir = os.path.join(out, 'libs')
        if os.path.isdir(libdir):
            jars += [os.path.join(libdir, j) for j in os.listdir(libdir) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if not entry.startswith('META-INF/') or entry.endswith('.kotlin_module'):
                            z.extract(entry, classes)
        package = re.search(r'package="([^"]+)"', open(os.path.join(out, 'AndroidManifest.xml')).read()).group(1)
        res = os.path.join(out, 'res')
        if scope != 'test' and os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(out, 'res-aapt')
            fix_res(res, fixed)
            libs.append((package, fixed, os.path.join(out, 'R.txt')))
        elif scope != 'test':
            libs.append((package, None, os.path.join(out, 'R.txt')))
    return libs


def api_level(folder):
    m = re.search(r'-v(\d+)$', folder)
    return int(m.group(1)) if m else 0


def fix_res(src, dst):
    """Copies a library's res folder, rewritten for aapt v1."""
    shutil.rmtree(dst, ignore_errors=True)
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith('values'):
            for f in os.listdir(os.path.join(src, folder)):
                text = open(os.path.join(src, folder, f), encoding='utf-8').read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', text):
                    macros[m.group(1)] = m.group(2).strip()
    extracted = 0
    for folder in sorted(os.listdir(src)):
        if api_level(folder) > MAX_API:
            continue
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            p = os.path.join(src, folder, f)
            if not f.endswith('.xml'):
                shutil.copy(p, os.path.join(dst, folder, f))
                continue
            text = open(p, encoding='utf-8').read()
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
            text = text.replace('@id/', '@+id/')
            text = re.sub(r'<dimen name="([^"]+)">([-\d.]+%p?)</dimen>',
                          r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = fix_newer_attrs(text)
            if folder.startswith('values'):
                text = fix_styleables(text)
                text = fix_strings(text)
            else:
                text, extracted = extract_inline(text, folder, f, dst, extracted)
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(text)


def fix_newer_attrs(text):
    """Framework attributes newer than MAX_API become local ones, so that their R fields stay."""
    known = framework_attrs()
    def repl(m):
        return m.group(0) if m.group(2) in known else m.group(1) + m.group(2)
    text = re.sub(r'(<attr\b[^>]*?\bname=")android:(\w+)', repl, text)
    text = re.sub(r'(<item name=")android:(\w+)', repl, text)
    text = re.sub(r'(\s)android:(\w+)(=")', lambda m: m.group(0) if m.group(2) in known else
                  f'{m.group(1)}app:{m.group(2)}{m.group(3)}', text)
    if re.search(r'\sapp:\w+="', text) and 'xmlns:app=' not in text:
        text = re.sub(r'(<[a-zA-Z][\w.]*)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
    return text


_framework_attrs = None


def framework_attrs():
    global _framework_attrs
    if _framework_attrs is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK_RES], capture_output=True, text=True).stdout
        _framework_attrs = set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))
    return _framework_attrs


def fix_styleables(text):
    """Framework attributes in a styleable are named without format; each attribute once."""
    def fix_block(m):
        seen = set()
        def attr(a):
            name = a.group(1)
            if name in seen:
                return ''
            seen.add(name)
            return f'<attr name="{name}"/>' if name.startswith('android:') else a.group(0)
        body = re.sub(r'<attr\b[^>]*?\bname="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', attr, m.group(2), flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', fix_block, text, flags=re.S)


def fix_strings(text):
    def fix(m):
        body = m.group(2)
        n = 0
        def pos(p):
            nonlocal n
            n += 1
            return f'%{n}${p.group(1)}'
        if len(re.findall(r'%(?!\d+\$)(?!%)[-#+ 0,(]*\d*(?:\.\d+)?[sdfxXc]', body)) > 1:
            body = re.sub(r'%(?!\d+\$)(?!%)([-#+ 0,(]*\d*(?:\.\d+)?[sdfxXc])', pos, body)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<string[^>]*>)(.*?)(</string>)', fix, text, flags=re.S)


def extract_inline(text, folder, f, dst, count):
    """Moves inline <aapt:attr> drawables into files of their own."""
    while '<aapt:attr' in text:
        m = re.search(r'<aapt:attr name="([\w:]+)">\s*(.*?)\s*</aapt:attr>', text, flags=re.S)
        if not m:
            break
        count += 1
        inner = m.group(2)
        name = f'{f[:-4]}_inline_{count}'
        kind = 'anim' if inner.startswith(('<objectAnimator', '<set', '<animator', '<propertyValuesHolder')) else 'drawable'
        if 'xmlns:android' not in inner:
            inner = re.sub(r'^(<\w[\w.]*)', r'\1 xmlns:android="http://schemas.android.com/apk/res/android"', inner, count=1)
        if kind == 'anim':
            os.makedirs(os.path.join(dst, 'animator'), exist_ok=True)
            open(os.path.join(dst, 'animator', name + '.xml'), 'w').write(inner)
            ref = f'@animator/{name}'
        else:
            os.makedirs(os.path.join(dst, 'drawable'), exist_ok=True)
            open(os.path.join(dst, 'drawable', name + '.xml'), 'w').write(inner)
            ref = f'@drawable/{name}'
        attr = m.group(1)
        # The attribute goes on the enclosing start tag.
        start = text.rfind('<', 0, m.start())
        while text[start + 1] == '/' or text[start + 1] == '!':
            start = text.rfind('<', 0, start)
        close = text.find('>', start)
        text = text[:close] + f' {attr}="{ref}"' + text[close:m.start()] + text[m.end():]
    text = re.sub(r'\s*xmlns:aapt="[^"]+"', '', text)
    return text, count


def run_aapt(libs):
    r_dir = os.path.join(gen, 'r')
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-S', app_res]
    for _, res, _ in libs:
        if res:
            cmd += ['-S', res]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    cmd += ['-I', FRAMEWORK_RES, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'),
            '--output-text-symbols', gen]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stderr)
        sys.exit(result.returncode)


def write_library_r(libs):
    values = {}
    for line in open(os.path.join(gen, 'R.txt')):
        kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
        values[(rtype, name)] = (kind, value)
    app_package = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
    done = {app_package}
    for package, _, rtxt in libs:
        if package in done or not os.path.exists(rtxt):
            continue
        done.add(package)
        classes = {}
        for line in open(rtxt):
            kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
            kind, value = values.get((rtype, name)) or values.get((rtype, name.replace('_android_', '_'))) or (kind, value)
            classes.setdefault(rtype, []).append(f'    public static final {kind} {name} = {value};')
        body = '\n'.join(f'  public static final class {t} {{\n' + '\n'.join(fields) + '\n  }'
                         for t, fields in sorted(classes.items()))
        out = os.path.join(gen, 'r', *package.split('.'))
        os.makedirs(out, exist_ok=True)
        open(os.path.join(out, 'R.java'), 'w').write(f'package {package};\n\npublic final class R {{\n{body}\n}}\n')


def main():
    stamp_file = os.path.join(target, 'android-resources.stamp')
    stamp = tree_stamp(app_res, *[d for d in (assets,) if os.path.isdir(d)]) + \
        hashlib.sha1(open(os.path.join(target, 'aars.txt'), 'rb').read() + open(manifest, 'rb').read()
                     + open(__file__, 'rb').read()).hexdigest()
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and os.path.exists(os.path.join(gen, 'R.txt')):
        return
    libs = unpack(read_aars())
    run_aapt(libs)
    write_library_r(libs)
    open(stamp_file, 'w').write(stamp)


main()
