package net.fabricmc.api;

/** Stand-in for Fabric Loader's Environment: marks a class as one side's only. */
public @interface Environment {
    EnvType value();
}
