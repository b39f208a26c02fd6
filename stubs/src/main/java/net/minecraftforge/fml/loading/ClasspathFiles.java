// Plain stand-in for the host (Minecraft/Forge/Curios), not the real thing.
package net.minecraftforge.fml.loading;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ClasspathFiles {
    private static final Map<Path, List<String>> ENTRIES = new LinkedHashMap<>();

    private ClasspathFiles() {
    }

    public static ClassLoader loader() {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        return cl != null ? cl : ClasspathFiles.class.getClassLoader();
    }

    public static Set<Path> rootsWith(String resource) {
        Set<Path> roots = new LinkedHashSet<>();
        try {
            for (URL url : Collections.list(loader().getResources(resource))) {
                roots.add(rootOf(url, resource));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return roots;
    }

    public static Set<Path> roots() {
        Set<Path> roots = new LinkedHashSet<>();
        roots.addAll(rootsWith("META-INF/mods.toml"));
        roots.addAll(rootsWith("data"));
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty() && Files.exists(Paths.get(entry))) {
                roots.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        return roots;
    }

    public static void forEach(Predicate<String> filter, BiConsumer<String, byte[]> action) {
        for (Path root : roots()) {
            forEach(root, filter, action);
        }
    }

    public static void forEach(Path root, Predicate<String> filter, BiConsumer<String, byte[]> action) {
        List<String> names = ENTRIES.computeIfAbsent(root, ClasspathFiles::list);
        try {
            if (Files.isDirectory(root)) {
                for (String name : names) {
                    if (filter.test(name)) {
                        action.accept(name, Files.readAllBytes(root.resolve(name)));
                    }
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (String name : names) {
                        if (filter.test(name)) {
                            try (InputStream in = jar.getInputStream(jar.getEntry(name))) {
                                action.accept(name, in.readAllBytes());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> list(Path root) {
        List<String> names = new ArrayList<>();
        try {
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(Files::isRegularFile).forEach(p -> names.add(root.relativize(p).toString().replace(File.separatorChar, '/')));
                }
            } else if (Files.isRegularFile(root)) {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().filter(e -> !e.isDirectory()).forEach(e -> names.add(e.getName()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }

    private static Path rootOf(URL url, String resource) {
        try {
            if (url.getProtocol().equals("jar")) {
                String file = url.getFile();
                return Paths.get(new URL(file.substring(0, file.indexOf("!/"))).toURI()).toAbsolutePath().normalize();
            }
            Path path = Paths.get(url.toURI());
            for (String ignored : resource.split("/")) {
                path = path.getParent();
            }
            return path.toAbsolutePath().normalize();
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("unreadable classpath resource " + url, e);
        }
    }
}
