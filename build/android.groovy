// Android build steps that Maven lacks, run in generate-sources: each AAR's classes go onto the class
// path (test-scoped ones onto the test class path), aapt makes R for the app and for each AAR
// package with resources and packs the resources and assets into target/resources.ap_, Robolectric
// gets its test_config.properties, and stubs/ becomes a source root.
import java.util.zip.ZipFile

def base = project.basedir
def target = new File(project.build.directory)
def unzip = { File zip, File to ->
    new ZipFile(zip).withCloseable { z ->
        z.entries().findAll { !it.directory && it.name != 'META-INF/MANIFEST.MF' }.each { e ->
            def out = new File(to, e.name)
            out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
}
def resDirs = []
def packages = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aars/${a.groupId}-${a.artifactId}-${a.version}")
    unzip(a.file, dir)
    def classes = new File(a.scope == 'test' ? project.build.testOutputDirectory : project.build.outputDirectory)
    def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles() ?: [])
    jars.findAll { it.exists() && it.name.endsWith('.jar') }.each { unzip(it, classes) }
    def res = new File(dir, 'res')
    if (res.list()) {
        // aapt 1 does not know the values tag <id name="x"/>.
        res.eachFileRecurse { f ->
            if (f.name.endsWith('.xml') && f.parentFile.name.startsWith('values')) {
                f.text = f.text.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            }
        }
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}

def r = new File(target, 'generated-sources/r')
r.mkdirs()
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', "$base/src/main/AndroidManifest.xml",
           '-S', "$base/src/main/res"] + resDirs.collectMany { ['-S', it.path] } +
          ['-A', "$base/src/main/assets", '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-J', r.path, '-F', "$target/resources.ap_", '--extra-packages', packages.join(':')]
def aapt = cmd*.toString().execute()
aapt.waitForProcessOutput(System.out, System.err)
if (aapt.exitValue() != 0) {
    throw new IllegalStateException('aapt failed: ' + cmd.join(' '))
}
project.addCompileSourceRoot(r.path)
project.addCompileSourceRoot("$base/stubs")

def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = """android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=top.lorrenia.justwengame
"""
