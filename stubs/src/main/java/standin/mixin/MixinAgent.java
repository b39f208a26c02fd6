// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package standin.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

// Java agent: boots Mixin with the configs named by "MixinConfigs" in the manifests on the class path and transforms every loaded class.
public class MixinAgent {
    private static final String[] SKIPPED = {
        "java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/asm/", "standin/mixin/"
    };

    public static void premain(String args, Instrumentation inst) throws IOException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Set<String> configs = findConfigs();
        if (configs.isEmpty()) {
            System.err.println("[mixin agent] no MixinConfigs found in any META-INF/MANIFEST.MF on the class path");
        }
        for (String config : configs) {
            Mixins.addConfiguration(config);
        }
        StandinMixinService service = (StandinMixinService) MixinService.getService();
        service.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        IMixinTransformer transformer = service.transformerFactory().createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                // A null return tells the JVM to keep the bytes unchanged; classes on the
                // bootstrap loader (null loader), redefinitions or retransformations of loaded
                // classes, and skipped prefixes are all passed over this way.
                if (loader == null || className == null || redefined != null || skipped(className)) {
                    return null;
                }
                String name = className.replace('/', '.');
                try {
                    return transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    // The JVM would swallow this and load the class unchanged: report it and stop the run.
                    System.err.println("[mixin agent] transforming " + name + " failed, stopping:");
                    t.printStackTrace();
                    System.out.flush();
                    System.err.flush();
                    // halt runs no shutdown hooks, so both streams are flushed by hand just before
                    // it.
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String className) {
        if (className.contains("$$Lambda") || className.contains("/0x")) {
            return true; // hidden classes
        }
        for (String prefix : SKIPPED) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    static Set<String> findConfigs() throws IOException {
        Set<String> configs = new LinkedHashSet<>();
        Enumeration<URL> manifests = ClassLoader.getSystemResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (names == null) {
                    continue;
                }
                for (String config : names.split(",")) {
                    if (!config.isBlank()) {
                        // The set keeps first-seen order and drops a config named in more than one
                        // manifest; entries are trimmed, so "a.json, b.json" yields a.json and
                        // b.json.
                        configs.add(config.trim());
                    }
                }
            }
        }
        return configs;
    }
}
