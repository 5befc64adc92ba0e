#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unzips the AARs that Maven copied to target/aars
(target/test-aars for test scope), puts each classes.jar's classes into target/classes
(target/test-classes), links the app's res with copies of the AARs' res through Debian's aapt,
which writes the R classes and target/resources.ap_, and writes the test_config.properties that
Robolectric reads."""
import glob, os, re, shutil, subprocess, zipfile

TARGET = 'target'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith('.class') and not name.startswith('META-INF/'):
                z.extract(name, dest)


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
