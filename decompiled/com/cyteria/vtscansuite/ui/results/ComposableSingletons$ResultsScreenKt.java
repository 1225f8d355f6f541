/*
 * Builds six shared Compose lambda wrappers once, when the class is first loaded, and keeps them
 * in static fields for the results screen to reuse. Each wrapper pairs a fixed integer key with a
 * content object chosen by a small integer argument. Nothing changes the fields after the static
 * block runs.
 */
package com.cyteria.vtscansuite.ui.results;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.cyteria.vtscansuite.ui.intro.ComposableSingletons$IntroScreenKt$$ExternalSyntheticLambda0;

import kotlin.coroutines.CombinedContext$$ExternalSyntheticLambda0;

public abstract class ComposableSingletons$ResultsScreenKt {
    /**
     * Each field's key matches its name; a leading underscore marks a negative key, so
     * _lambda$_1523520719 gets -1523520719.
     */
    public static final ComposableLambdaImpl lambda$535846512;
    public static final ComposableLambdaImpl _lambda$_1523520719;
    public static final ComposableLambdaImpl _lambda$_588177415;
    public static final ComposableLambdaImpl _lambda$_798127249;
    public static final ComposableLambdaImpl _lambda$_1750799324;
    public static final ComposableLambdaImpl lambda$1914216411;

    static {
        // Runs once at class initialization, so every reader shares these same six instances.
        CombinedContext$$ExternalSyntheticLambda0 content = new CombinedContext$$ExternalSyntheticLambda0(20);
        lambda$535846512 = new ComposableLambdaImpl(535846512, content, false);
        CombinedContext$$ExternalSyntheticLambda0 content2 = new CombinedContext$$ExternalSyntheticLambda0(21);
        _lambda$_1523520719 = new ComposableLambdaImpl(-1523520719, content2, false);
        CombinedContext$$ExternalSyntheticLambda0 content3 = new CombinedContext$$ExternalSyntheticLambda0(22);
        _lambda$_588177415 = new ComposableLambdaImpl(-588177415, content3, false);
        // The only content taken from another class, with argument 6; the rest use 20 through 24
        // in order.
        ComposableSingletons$IntroScreenKt$$ExternalSyntheticLambda0 content4 = new ComposableSingletons$IntroScreenKt$$ExternalSyntheticLambda0(6);
        _lambda$_798127249 = new ComposableLambdaImpl(-798127249, content4, false);
        CombinedContext$$ExternalSyntheticLambda0 content5 = new CombinedContext$$ExternalSyntheticLambda0(23);
        _lambda$_1750799324 = new ComposableLambdaImpl(-1750799324, content5, false);
        CombinedContext$$ExternalSyntheticLambda0 content6 = new CombinedContext$$ExternalSyntheticLambda0(24);
        lambda$1914216411 = new ComposableLambdaImpl(1914216411, content6, false);
    }
}
