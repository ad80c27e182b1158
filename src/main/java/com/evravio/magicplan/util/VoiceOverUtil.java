/*
 * Keeps one TextToSpeech engine for the app. init must run, with an application context, before
 * the static methods, since they use instance directly. Each text is queued behind earlier ones.
 * An optional callback is tied to the next queued utterance through its id, and the progress
 * listener runs it when that utterance ends. If nothing will be spoken, the callback runs at once
 * or five seconds later. Language checks decide whether to speak in the default locale, switch to
 * US English, or stay silent.
 */
package com.evravio.magicplan.util;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import androidx.annotation.StringRes;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;

import java.util.HashMap;

/**
 * Helper class for TTS (Text To Speech). This is a singleton because it avoids
 * unnecessary TTS creations, which can be costly operations.
 */
public class VoiceOverUtil {
    public static final String TAG = "VoiceOverUtil";
    private static VoiceOverUtil instance;
    /**
     * Pending completion callback. It is read and cleared under the instance lock through
     * takeOnDone, so it runs at most once.
     */
    private Runnable mOnDone;
    /** Utterance whose completion runs mOnDone; null until that utterance is queued. */
    private String mOnDoneUtteranceId;
    /**
     * Incremented before each spoken text, which gives the ids utterance1, utterance2, and so on.
     */
    private int mUtteranceCount;
    /**
     * Languages for which addSpeech registers bundled sound resources.
     */
    private static final String[] AVAILABLE_VOICE_LANGUAGES = {
            "fr", "en", "de",
    };

    private Context context;
    private TextToSpeech tts;

    private VoiceOverUtil(Context context) {
        this.context = context;

        // Engine setup is asynchronous. Until onInit runs, tts is non-null but may not be ready
        // yet.
        tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                        @Override
                        public void onError(String s) {
                            // An error ends an utterance just as completion does, so a callback
                            // waiting on it is still released.
                            onDone(s);
                        }

                        @Override
                        public void onDone(String s) {
                            // Only the utterance that the callback was bound to returns it.
                            // Completions of earlier queued texts return null.
                            Runnable done = takeOnDone(s);
                            if (done != null) {
                                done.run();
                            }
                        }

                        @Override
                        public void onStart(String s) {
                        }

                    });
                    try {
                        // Any exception from setting the language is logged, and the engine is
                        // left as it is.
                        int result = tts.setLanguage(java.util.Locale.getDefault());

                        // Fall back to US English when the default locale can't be used
                        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            tts.setLanguage(java.util.Locale.US);
                        }
                    } catch (Exception ex) {
                        Utils.Log.e(ex.getMessage());
                    }
                } else {
                    // With tts null, later speak calls skip the engine and run any pending
                    // callback straight away.
                    tts = null; // no TTS on device
                    if (mOnDone != null) {
                        mOnDone.run();
                        mOnDone = null;
                    }
                }
            }
        });
    }

    /**
     * Activity and Service contexts are refused. Each call builds a new engine and replaces the
     * singleton.
     */
    public static void init(Context context) {
        if (context instanceof Activity ||
                context instanceof Service) {
            throw new RuntimeException("Use an ApplicationContext to avoid leaks");
        }
        VoiceOverUtil.instance = new VoiceOverUtil(context);
    }

    /**
     * Returns null until init has been called.
     */
    public static VoiceOverUtil get() {
        return VoiceOverUtil.instance;
    }

    /**
     * A null id matches only while the callback has not yet been bound to an utterance. Example:
     * if it is bound to utterance3, then utterance2 returns null, while utterance3 returns the
     * callback and clears both fields.
     */
    private synchronized Runnable takeOnDone(String utteranceId) {
        if (mOnDone == null || (utteranceId == null ? mOnDoneUtteranceId != null
                : !utteranceId.equals(mOnDoneUtteranceId))) {
            return null;
        }
        Runnable done = mOnDone;
        mOnDone = null;
        mOnDoneUtteranceId = null;
        return done;
    }

    /**
     * Requires init first, because instance is read without a null check.
     */
    public static boolean isSpeaking() {
        TextToSpeech tts = VoiceOverUtil.instance.tts;
        return tts != null && tts.isSpeaking();
    }

    public static void speak(@StringRes int id) {
        VoiceOverUtil.speak(instance.context.getString(id));
    }

    /**
     * Replaces any earlier pending callback and unbinds it, so the next utterance that is queued
     * takes it over.
     */
    public static void speak(@StringRes int id, Runnable onDone) {
        synchronized (instance) {
            instance.mOnDone = onDone;
            instance.mOnDoneUtteranceId = null;
        }
        VoiceOverUtil.speak(instance.context.getString(id));
    }

	/*
     * Returns true if the app's language code matches the default locale's language.
	 */
    private static boolean isLanguageSupportedInMagicplan() {
        // Compares the first two characters of the app's LanguageCode string with the default
        // locale's language. For example, a code starting with fr matches a French device. The
        // string must have at least two characters.
        return instance.context.getString(R.string.LanguageCode).substring(0, 2)
                .equals(java.util.Locale.getDefault().getLanguage());
    }

    /**
     * Three cases. If the app supports the default language and the engine has it, the text is
     * spoken. If the app does not support it, the engine switches to US English and speaks if that
     * is usable. If the app supports it but the engine lacks it, nothing is spoken.
     */
    public static void speak(String text) {
        if (instance == null) {
            throw new RuntimeException("VoiceOverUtil not initialized. Call init()");
        }
        if (instance.tts == null) {
            Runnable done = instance.takeOnDone(null);
            if (done != null) {
                done.run();
            }
            return;
        }

        boolean should_speak = false;

        if (isLanguageSupportedInMagicplan() && isLanguageAvailable(java.util.Locale.getDefault()) ||
                !isLanguageSupportedInMagicplan()) {
            if (!isLanguageSupportedInMagicplan()) {
                int result = instance.tts.setLanguage(java.util.Locale.US);
                should_speak = result != TextToSpeech.LANG_NOT_SUPPORTED &&
                        result != TextToSpeech.LANG_MISSING_DATA;
            } else {
                should_speak = true;
            }
        }

        if (should_speak) {
            HashMap<String, String> params = new HashMap<>();
            // Progress callbacks fire only for utterances that carry an id; each utterance gets its
            // own id so the pending callback runs only when its own utterance completes.
            String utteranceId = "utterance" + (++instance.mUtteranceCount);
            synchronized (instance) {
                // The callback is bound only while it is unbound, so it attaches to the first text
                // queued after speak(id, onDone).
                if (instance.mOnDone != null && instance.mOnDoneUtteranceId == null) {
                    instance.mOnDoneUtteranceId = utteranceId;
                }
            }
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
            // QUEUE_ADD plays this text after anything already queued, instead of cutting it off.
            instance.tts.speak(text, TextToSpeech.QUEUE_ADD, params);
        } else if (VoiceOverUtil.instance.mOnDone != null) {
            Runnable done = instance.takeOnDone(null);
            if (done != null) {
                // The callback runs five seconds later on the calling thread's looper, even though
                // nothing was spoken.
                new Handler().postDelayed(done, 5000);
            }
        }
    }

    public static void stop() {
        TextToSpeech tts = instance.tts;
        if (tts != null) {
            // Any pending callback stays set, and it is only released through the progress
            // listener or a later speak call.
            tts.stop();
        }
    }

    /*
     * Returns true if the default language is available in android TTS and in the app.
     */
    private static boolean isLanguageAvailable(java.util.Locale loc) {

        // Both engine checks use the default locale. The engine must report neither missing data
        // nor no support, and the app must also support the language.
        boolean available = instance.tts.isLanguageAvailable(java.util.Locale.getDefault()) != TextToSpeech.LANG_MISSING_DATA &&
                instance.tts.isLanguageAvailable(java.util.Locale.getDefault()) != TextToSpeech.LANG_NOT_SUPPORTED &&
                isLanguageSupportedInMagicplan();

        return available;
    }

    public static void addSpeech(@StringRes int id, int resId) {
        if (instance.tts == null) {
            return;
        }

        if (isVoiceResourceAvailableInCurrentLanguage() || !isLanguageSupportedInMagicplan()) {
            // Maps the text of string id to the sound resource resId, so that speaking that exact
            // text plays the resource.
            int result = instance.tts.addSpeech(instance.context.getString(id), instance.context.getPackageName(), resId);

            // A failure is only logged, and only in debug builds.
            if (result != TextToSpeech.SUCCESS) {
                if (MPApplication.isDebug()) {
                    Log.w(TAG, "Could not add speech for resource:" + resId);
                }
            }
        }
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private static boolean isVoiceResourceAvailableInCurrentLanguage() {
        boolean result = false;
        // Example: a device language of de matches and returns true, while es finds no match and
        // returns false.
        for (String item : AVAILABLE_VOICE_LANGUAGES) {
            if (java.util.Locale.getDefault().getLanguage().equals(item)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
