package com.zentetor.thermalsdk.image.palettes;

/**
 * This class describes a Palette, used by images to determine their color representation.
 */
public final class Palette {

    public final String name;
    public final boolean inverted;
    private final String absolutePath;

    /**
     * absolutePath is null for palettes built with this constructor.
     */
    private Palette(String name, boolean inverted) {
        this(name, inverted, null);
    }

    private Palette(String name, boolean inverted, String absolutePath) {
        this.name = name;
        this.inverted = inverted;
        this.absolutePath = absolutePath;
    }

    /**
     * @return {@link Palette} clone with a {@link #inverted} flag set
     * to an opposite value
     */
    public Palette getInverted() {
        // This returns a new instance and leaves this one unchanged. Name and path carry over, and
        // inverting twice restores the original flag.
        return new Palette(this.name, !this.inverted, absolutePath);
    }

    @Override
    public String toString() {
        return "Palette{" +
                "name='" + name + '\'' +
                ", inverted=" + inverted +
                '}';
    }
}
