#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unzips the AARs that Maven copied to target/aars
(target/test-aars for test scope), puts each classes.jar's classes into target/classes
(target/test-classes), with support-library names rewritten to androidx, links the app's res with copies of the AARs' res through Debian's aapt,
which writes the R classes and target/resources.ap_, and writes the test_config.properties that
Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


# Old support-library names that SmartRefreshLayout's classes still use, and their androidx names
# (what Android's Jetifier does when Gradle builds the app).
SUPPORT = [
    (b'android/support/annotation/', b'androidx/annotation/'),
    (b'android/support/design/widget/AppBarLayout', b'com/google/android/material/appbar/AppBarLayout'),
    (b'android/support/design/widget/CoordinatorLayout', b'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    (b'android/support/v4/content/', b'androidx/core/content/'),
    (b'android/support/v4/view/ViewPager', b'androidx/viewpager/widget/ViewPager'),
    (b'android/support/v4/view/', b'androidx/core/view/'),
    (b'android/support/v4/widget/', b'androidx/core/widget/'),
    (b'android/support/v7/widget/RecyclerView', b'androidx/recyclerview/widget/RecyclerView'),
    (b'android/support/v4/app/', b'androidx/fragment/app/'),
]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    """Rewrites the support-library names in a class file's constant pool."""
    if b'android/support/' not in data:
        return data
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    pos, i = 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], 'big')
            text = data[pos + 3:pos + 3 + length]
            for old, new in SUPPORT:
                text = text.replace(old, new)
            out += bytes([1]) + len(text).to_bytes(2, 'big') + text
            pos += 3 + length
        else:
            out += data[pos:pos + 1 + SIZES[tag]]
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    return bytes(out + data[pos:])


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                path = os.path.join(dest, name)
                os.makedirs(os.path.dirname(path), exist_ok=True)
                with open(path, 'wb') as fh:
                    fh.write(jetify(z.read(name)))


def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        seen = set()
        out = []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\b[^>]*?\bname="([^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                if a.group(1).startswith('android:'):
                    line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)

    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def copy_res(src, dest):
    for root, _, files in os.walk(src):
        for f in files:
            s = os.path.join(root, f)
            d = os.path.join(dest, os.path.relpath(s, src))
            os.makedirs(os.path.dirname(d), exist_ok=True)
            folder = os.path.basename(root)
            if f.endswith('.xml') and (folder.startswith('values') or folder.startswith('layout')):
                with open(s, encoding='utf-8') as fh:
                    text = fh.read()
                text = fix_values(text) if folder.startswith('values') else text.replace('"@id/', '"@+id/')
                with open(d, 'w', encoding='utf-8') as fh:
                    fh.write(text)
            else:
                shutil.copyfile(s, d)


def unpack(folder, classes):
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(TARGET, folder, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(TARGET, 'aar', name)
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                unzip_classes(jar, classes)
        res = os.path.join(out, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fixed = os.path.join(TARGET, 'aar-res', name)
            shutil.rmtree(fixed, ignore_errors=True)
            copy_res(res, fixed)
            res_dirs.append(fixed)
            with open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8') as fh:
                packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
    return res_dirs, packages


def main():
    res_dirs, packages = unpack('aars', os.path.join(TARGET, 'classes'))
    unpack('test-aars', os.path.join(TARGET, 'test-classes'))
    gen = os.path.join(TARGET, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
           '-S', 'src/main/res']
    for r in res_dirs:
        cmd += ['-S', r]
    cmd += ['-A', 'src/main/assets', '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(TARGET, 'resources.ap_'),
            '--extra-packages', ':'.join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    here = os.path.abspath('.')
    with open(os.path.join(config, 'test_config.properties'), 'w') as fh:
        fh.write('android_resource_apk=%s/target/resources.ap_\n' % here)
        fh.write('android_merged_manifest=%s/src/main/AndroidManifest.xml\n' % here)
        fh.write('android_merged_assets=%s/src/main/assets\n' % here)


if __name__ == '__main__':
    main()
