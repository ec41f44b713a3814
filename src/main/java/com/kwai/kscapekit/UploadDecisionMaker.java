/*
 * Converts each UploadDecisionParams from the native side into a KSEncodePreset, then asks
 * KSSpeedTester to choose a preset for this session and returns its answer.
 */
package com.kwai.kscapekit;

import androidx.annotation.Keep;

import com.ks.ksuploader.KSEncodePreset;
import com.ks.ksuploader.KSSpeedTester;
import com.kwai.kscapekit.data.UploadDecisionParams;

import java.util.ArrayList;
import java.util.List;

@Keep
public class UploadDecisionMaker {
    public String mSessionId;

    public UploadDecisionMaker(String sessionId)
    {
        mSessionId = sessionId;
    }

    public int getEncoderPreset(UploadDecisionParams[] jniEncoderPaths)
    {
        List<KSEncodePreset> presetList = new ArrayList<>();

        for (UploadDecisionParams item : jniEncoderPaths)
        {
            // Size is scaled by 1024*1024, and the times by 1000 then truncated. For example,
            // totalSize 1.5 gives 1572864 and encodeTime 2.3456 gives 2345.
            KSEncodePreset decisionParams = new KSEncodePreset(item.encodeType, (long) (item.totalSize * 1024.0 * 1024.0), (int)(item.encodeTime * 1000.0), (int)(item.duration * 1000.0), (int)(item.segmentDuration * 1000.0));
            presetList.add(decisionParams);
        }

        return KSSpeedTester.getEncodePreset(presetList, mSessionId);
    }
}
