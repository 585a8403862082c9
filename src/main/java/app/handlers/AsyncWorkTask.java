/*
 * Runs one deferred job chosen by kind: translating text for the image screen and posting the
 * outcome to its handler (0), passing an event to a handler held as a map entry's key (1), or
 * registering an in-app messaging experiment (2). Owner and payload are cast per kind.
 */
package app.handlers;

import all.language.translator.hub.englishtosindhitranslator.ImageTranslateActivity;

import android.util.Log;

import abt.ExperimentException;
import abt.ExperimentRecord;
import events.Event;
import events.EventHandler;
import inappmessaging.AbtHelper;
import inappmessaging.ListenerManager;
import languages.LanguageState;
import logging.Logging;
import metrics.ExperimentPayload;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

public final class AsyncWorkTask implements Runnable {
    public final Object owner, payload;
    public final int kind;
    public AsyncWorkTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }
    @Override
    public final void run() {

        switch (this.kind) {
            case 0:
                ImageTranslateActivity imageTranslateActivity = (ImageTranslateActivity) this.owner;
                String inputText = (String) payload;
                // Cleared before the request, so a result left from an earlier run is not taken
                // for this one.
                LanguageState.translatedText = "";
                // Only the first character is lowercased; for example, "Hello World" becomes
                // "hello World", which URL encoding then turns into "hello+World".
                String processedText = Character.toLowerCase(inputText.charAt(0)) + inputText.substring(1);
                try {
                    processedText = URLEncoder.encode(processedText, "UTF-8");
                    new TranslateRequest(processedText, LanguageState.sourceCode, LanguageState.targetCode);
                } catch (Exception e) {
                    // Any failure in encoding or in the request posts message 1 and breaks out,
                    // skipping the result check below.
                    imageTranslateActivity.resultHandler.sendMessage(imageTranslateActivity.resultHandler.obtainMessage(1));
                    e.printStackTrace();
                    break;
                }
                // The request leaves its result in LanguageState.translatedText.
                // Message 0 reports a translation, message 1 reports that none was produced.
                if (LanguageState.translatedText.length() > 0) {
                    imageTranslateActivity.resultHandler.sendMessage(imageTranslateActivity.resultHandler.obtainMessage(0));
                } else {
                    imageTranslateActivity.resultHandler.sendMessage(imageTranslateActivity.resultHandler.obtainMessage(1));
                }
                break;


            case 1:
                ((EventHandler) ((Map.Entry) owner).getKey()).handle((Event) payload);
                return;
            case 2:
                AbtHelper abTesting = (AbtHelper) owner;
                ExperimentPayload experimentInfo = (ExperimentPayload) payload;

                try {
                    Logging.logDebug("Updating active experiment: " + experimentInfo.toString());
                    // The start time becomes a Date built from its millisecond value; the trigger
                    // timeout and time to live are passed as given.
                    ExperimentRecord experiment = new ExperimentRecord(experimentInfo.getExperimentId(), experimentInfo.getVariantId(), experimentInfo.getTriggerEvent(), new Date(experimentInfo.getStartTimeMillis()), experimentInfo.getTriggerTimeoutMillis(), experimentInfo.getTimeToLiveMillis());
                    abTesting.abtClient.addExperiment(experiment);
                } catch (ExperimentException abtException) {
                    // A failure is only logged, so the job still finishes normally.
                    Log.e("FIAM.Headless", "Unable to set experiment as active with ABT, missing analytics?\n" + abtException.getMessage());
                }
                return;

            default:
                ListenerManager.Job job = (ListenerManager.Job) this.owner;
                throw null;
        }

    }

}
