/*
 * Every setup hook forwards to one NorviRexGlideModule instance, so options, components and
 * manifest parsing keep AppGlideModule's defaults, while no modules are excluded and request
 * managers come from the factory below.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

import app.ui.handlers.NorviRexGlideModule;
import app.ui.handlers.GlideRequests;

/**
 * The entry that Glide's annotation processor writes for the app's module (NorviRexGlideModule): Glide
 * loads it by name, and its factory makes Glide.with return the app's GlideRequests, which GlideApp casts to.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NorviRexGlideModule appGlideModule = new NorviRexGlideModule();

    /**
     * The context is unused here, and Glide supplies it when it creates this class by name.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // AppGlideModule returns true by default, so Glide also scans the manifest for modules
        // declared there.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set keeps every module Glide finds, including any that come from the manifest.
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @NonNull
            @Override
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // Called for each new request manager, such as one per activity or fragment
                // lifecycle, and the arguments are passed through unchanged.
                return new GlideRequests(glide, lifecycle, treeNode, context);
            }
        };
    }
}
