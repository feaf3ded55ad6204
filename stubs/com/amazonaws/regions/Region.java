// Replacement for the AWS SDK's region, looked up by name (such as "ap-south-1").
package com.amazonaws.regions;

public final class Region {
    private final String name;

    private Region(String name) {
        this.name = name;
    }

    public static Region getRegion(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Region name cannot be empty");
        }
        return new Region(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
