/*
 * Checks the motion generator's call-order rules when no valid licence exists. Before any
 * initialize, stream, frame and image calls report not initialized. A refused initialize still
 * leaves those calls, and a second initialize, out of flow until shutdown. The tests also cover
 * the timeout and smoothing-parameter ranges and the copying of assets by extension. Because the
 * generator is one shared instance, each test ends by shutting it down.
 */
package com.talraria.extrememotion.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.analytics.Tracker;
import com.talraria.extrememotion.api.internal.FileSystemUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class ExtremeMotionGeneratorTest {

    private static final EnumSet<StreamType> STREAMS = EnumSet.of(StreamType.RAW_IMAGE, StreamType.SKELETON);

    private final ExtremeMotionGenerator generator = ExtremeMotionGenerator.getInstance();
    private Application app;
    private File sandbox;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Copied assets and the licence file both live in the app's external files folder.
        sandbox = app.getExternalFilesDir(null);
    }

    /** The singleton lives across tests: each test leaves it shut down. */
    @After
    public void leaveShutDown() {
        // shutdown throws not-initialized when nothing was begun, which is already the wanted end
        // state, so that exception is swallowed.
        try {
            generator.shutdown();
        } catch (ExtremeMotionNotInitializedException alreadyShutDown) {
        }
    }

    private void initialize() {
        generator.initialize(STREAMS, app, null, ImageInfo.LandscapeImageInfo640x480);
    }

    @Test
    public void initializeWithoutLicenceIsRefusedAndCanBeRetriedAfterShutdown() {
        // Even a refused initialize copies extrememotion.ini and logs exactly one start event.
        assertThrows(ExtremeMotionMissingLicenseException.class, this::initialize);
        assertTrue(new File(sandbox, "extrememotion.ini").exists());
        assertEquals(1, ShadowLog.getLogsForTag(Tracker.TAG).size());
        // A refused initialize still counts as begun, so calling it again is out of flow.
        assertThrows(ExtremeMotionOutOfFlowException.class, this::initialize);

        generator.shutdown();
        // After shutdown, the same refusal returns and isInitialized stays false.
        assertThrows(ExtremeMotionMissingLicenseException.class, this::initialize);
        assertFalse(generator.isInitialized);
    }

    @Test
    public void initializeWithLicenceFileStillRefusesIt() throws Exception {
        // A .lic file holding three arbitrary bytes changes the refusal from a missing licence to
        // an invalid one.
        Files.write(new File(sandbox, "app.lic").toPath(), new byte[] {1, 2, 3});
        assertThrows(ExtremeMotionInvalidLicenseException.class, this::initialize);
    }

    @Test
    public void streamFrameAndImageCallsNeedInitialize() {
        ThrowingRunnable[] calls = {
            () -> generator.startStreams(STREAMS),
            () -> generator.stopStreams(STREAMS),
            () -> generator.waitForAnyFrame(STREAMS, 100),
            () -> generator.waitForAllFrames(STREAMS, 100),
            () -> generator.getCurrentFrames(STREAMS),
        };
        // handleImage is kept apart from the other calls because after a refused initialize it
        // fails with the generic error, not out of flow.
        ThrowingRunnable handleImage = () -> generator.handleImage(0, new byte[4]);
        for (ThrowingRunnable call : calls) {
            assertThrows(ExtremeMotionNotInitializedException.class, call);
        }
        assertThrows(ExtremeMotionNotInitializedException.class, handleImage);

        // Once initialize has been refused, each of the five calls moves from not initialized to
        // out of flow.
        assertThrows(ExtremeMotionMissingLicenseException.class, this::initialize);
        for (ThrowingRunnable call : calls) {
            assertThrows(ExtremeMotionOutOfFlowException.class, call);
        }
        assertThrows(ExtremeMotionErrorException.class, handleImage);
        // SetGestureRecognitionFile also fails with the generic error in this state.
        assertThrows(ExtremeMotionErrorException.class, () -> generator.SetGestureRecognitionFile("gestures.xml"));
    }

    @Test
    public void waitingNeedsAPositiveTimeout() {
        assertThrows(ExtremeMotionMissingLicenseException.class, this::initialize);
        // In the same state, a timeout of 100 gives out of flow, while 0 or -1 gives
        // IllegalArgumentException. The timeout is therefore checked before the flow state.
        assertThrows(IllegalArgumentException.class, () -> generator.waitForAnyFrame(STREAMS, 0));
        assertThrows(IllegalArgumentException.class, () -> generator.waitForAllFrames(STREAMS, -1));
    }

    @Test
    public void enableRefusesOutOfRangeParameters() {
        TransformSmoothParameters params = new TransformSmoothParameters();
        // Default parameters and null are both accepted without error.
        generator.enable(params);
        generator.enable(null);
        // A Smoothing of 1.5 is refused.
        params.Smoothing = 1.5f;
        assertThrows(ExtremeMotionBadArgumentException.class, () -> generator.enable(params));
        // Smoothing is set to 1 before the next call, so Correction at -0.1 is the value under
        // test.
        params.Smoothing = 1f;
        params.Correction = -0.1f;
        assertThrows(ExtremeMotionBadArgumentException.class, () -> generator.enable(params));
    }

    @Test
    public void copiesOnlyAssetsWithTheExtension() throws Exception {
        // Copying first .ini and then .skl leaves exactly one file, a byte-for-byte copy of
        // extrememotion.ini. So these assets hold one .ini file and no .skl file.
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(app, ".ini");
        FileSystemUtils.CopyFilesFromAssetsFolderToAppDir(app, ".skl");
        try (InputStream asset = app.getAssets().open("extrememotion.ini")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(new File(sandbox, "extrememotion.ini").toPath()));
        }
        assertEquals(1, sandbox.list().length);
    }
}
