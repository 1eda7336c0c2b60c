/*
 * Splits an H.265 elementary stream into samples for one video track, and builds the track format
 * from the first complete VPS, SPS and PPS. createTrack must run before consume, because consume
 * and onDiscontinuity require trackOutput and use sampleReader. consume first forwards each chunk
 * to the track output, then scans the same bytes for start codes. Each start code found closes the
 * previous NAL unit in the five NalBuffers and in SampleReader, whose flags decide where one
 * sample ends and the next begins. Completed SEI units are unescaped and handed to
 * ClickGuard.consumeSei with the current time, and seek clears all of this state.
 */
package unnamed;

import java.util.Collections;

public final class HevcTrackReader implements ElementaryStreamReader {
    public String formatId;
    /**
     * Running count of bytes handed to consume, so start-code offsets inside a chunk can be turned
     * into absolute stream positions.
     */
    public long totalBytes;
    /**
     * Time given by setSampleTime for NAL units that start after it; begins at Long.MIN_VALUE + 1,
     * marking that no time is known yet.
     */
    public long sampleTimeUs;
    public final boolean[] prefixFlags;
    public final NalBuffer vpsBuffer;
    public final NalBuffer spsBuffer;
    public final NalBuffer ppsBuffer;
    public final NalBuffer prefixSeiBuffer;
    public final NalBuffer suffixSeiBuffer;
    public SampleReader sampleReader;
    public final ParsableByteArray seiScratch;
    public final TrackOutputs tsPayloadReader;
    public TrackOutput trackOutput;
    /**
     * Set once the format has been sent; from then on the VPS, SPS and PPS buffers are neither
     * started, ended nor fed.
     */
    public boolean formatWritten;

    public HevcTrackReader(TrackOutputs trackOutputs) {
        this.tsPayloadReader = trackOutputs;
        this.prefixFlags = new boolean[3];
        // The buffers are keyed by HEVC NAL unit type: 32 VPS, 33 SPS, 34 PPS, 39 prefix SEI and
        // 40 suffix SEI.
        this.vpsBuffer = new NalBuffer(32);
        this.spsBuffer = new NalBuffer(33);
        this.ppsBuffer = new NalBuffer(34);
        this.prefixSeiBuffer = new NalBuffer(39);
        this.suffixSeiBuffer = new NalBuffer(40);
        this.sampleTimeUs = -9223372036854775807L;
        this.seiScratch = new ParsableByteArray();
    }

    /**
     * Resets the byte count, the time, the start-code scan flags and all five buffers.
     * SampleReader keeps its object but loses every in-progress flag, so the next NAL unit starts
     * a fresh sample.
     */
    @Override
    public final void seek() {
        this.totalBytes = 0;
        this.sampleTimeUs = -9223372036854775807L;
        NalUtil.clearPrefixFlags(this.prefixFlags);
        this.vpsBuffer.reset();
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.prefixSeiBuffer.reset();
        this.suffixSeiBuffer.reset();
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.lookingForFirstSliceFlag = false;
            sampleReader.isFirstSlice = false;
            sampleReader.isFirstPrefixNalUnit = false;
            sampleReader.readingSample = false;
            sampleReader.readingPrefix = false;
        }
    }

    /**
     * Creates the output track from the generator's id, binds a new SampleReader to it, then lets
     * tsPayloadReader create its own tracks on the same output.
     */
    @Override
    public final void createTrack(ExtractorOutput2 extractorOutput2, TrackInfo trackIdGenerator) {
        trackIdGenerator.generateNewId();
        trackIdGenerator.checkInitialized();
        this.formatId = (String) trackIdGenerator.formatId;
        trackIdGenerator.checkInitialized();
        TrackOutput track = extractorOutput2.track(trackIdGenerator.trackId, 2);
        this.trackOutput = track;
        this.sampleReader = new SampleReader(track);
        this.tsPayloadReader.createTracks(extractorOutput2, trackIdGenerator);
    }

    /**
     * Only the time is kept and the int argument is ignored; the value is stamped on NAL units
     * whose start codes are found after this call.
     */
    @Override
    public final void setSampleTime(int i, long j) {
        this.sampleTimeUs = j;
    }

    /**
     * Sample boundaries chosen here refer to byte positions in the data already written to the
     * track, not to bytes still held in this reader.
     */
    @Override
    public final void consume(ParsableByteArray parsableByteArray) {
        Checks.checkNotNull(this.trackOutput);
        int sdkInt = Constants.SDK_INT;
        while (parsableByteArray.bytesLeft() > 0) {
            int offset = parsableByteArray.position;
            int limit = parsableByteArray.limit;
            byte[] data = parsableByteArray.data;
            // totalBytes already counts this whole chunk, so the positions below are worked out
            // backwards from its end.
            this.totalBytes = parsableByteArray.bytesLeft() + this.totalBytes;
            this.trackOutput.sampleData(parsableByteArray, parsableByteArray.bytesLeft(), 0);
            while (offset < limit) {
                // findNalUnit returns limit when no further start code exists; the tail then
                // belongs to the current NAL unit and the chunk is finished.
                int nalUnitOffset = NalUtil.findNalUnit(data, offset, limit, this.prefixFlags);
                if (nalUnitOffset == limit) {
                    appendNalData(data, offset, limit);
                    return;
                }
                // The type sits in bits 1 to 6 of the first header byte after the three-byte start
                // code; for example 0x40 gives (0x40 & 126) >> 1 = 32, a VPS.
                int nalUnitType = (data[nalUnitOffset + 3] & 126) >> 1;
                int lengthToNalUnit = nalUnitOffset - offset;
                if (lengthToNalUnit > 0) {
                    appendNalData(data, offset, nalUnitOffset);
                }
                int bytesWrittenPastPosition = limit - nalUnitOffset;
                // Absolute stream offset of this start code: with totalBytes 1000 and 40 bytes
                // from the code to limit, it is 960.
                long absolutePosition = this.totalBytes - bytesWrittenPastPosition;
                // A negative gap means the start code began in the previous chunk, so that many
                // bytes already appended are trimmed from the units being ended.
                int discardPadding = lengthToNalUnit < 0 ? -lengthToNalUnit : 0;
                long pesTimeUs = this.sampleTimeUs;
                TrackOutput[] outputs = this.tsPayloadReader.outputs;
                SampleReader sampleReader = this.sampleReader;
                boolean hasOutputFormat = this.formatWritten;
                // Ending the previous NAL unit. A first slice that follows prefix units keeps the
                // sample the prefix opened and only takes the keyframe flag.
                if (sampleReader.readingPrefix && sampleReader.isFirstSlice) {
                    sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
                    sampleReader.readingPrefix = false;
                } else if (sampleReader.isFirstPrefixNalUnit || sampleReader.isFirstSlice) {
                    if (hasOutputFormat && sampleReader.readingSample) {
                        sampleReader.outputSample(
                                (int) (absolutePosition - sampleReader.nalUnitPosition) + bytesWrittenPastPosition);
                    }
                    sampleReader.samplePosition = sampleReader.nalUnitPosition;
                    sampleReader.sampleTimeUs = sampleReader.nalUnitTimeUs;
                    sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
                    sampleReader.readingSample = true;
                }
                // The format is built once, when VPS, SPS and PPS have all completed; their bytes
                // are concatenated in that order as the single initialization entry.
                if (!this.formatWritten) {
                    this.vpsBuffer.endNalUnit(discardPadding);
                    this.spsBuffer.endNalUnit(discardPadding);
                    this.ppsBuffer.endNalUnit(discardPadding);
                    if (this.vpsBuffer.isCompleted && this.spsBuffer.isCompleted && this.ppsBuffer.isCompleted) {
                        TrackOutput trackOutput = this.trackOutput;
                        String formatId = this.formatId;
                        int vpsLength = this.vpsBuffer.nalLength;
                        int spsLength = this.spsBuffer.nalLength;
                        int ppsLength = this.ppsBuffer.nalLength;
                        byte[] initializationData = new byte[vpsLength + spsLength + ppsLength];
                        System.arraycopy((byte[]) this.vpsBuffer.nalData, 0, initializationData, 0, vpsLength);
                        System.arraycopy((byte[]) this.spsBuffer.nalData, 0, initializationData,
                                this.vpsBuffer.nalLength, this.spsBuffer.nalLength);
                        System.arraycopy((byte[]) this.ppsBuffer.nalData, 0, initializationData,
                                this.vpsBuffer.nalLength + this.spsBuffer.nalLength, this.ppsBuffer.nalLength);
                        NalBuffer nalBuffer = this.spsBuffer;
                        // Only the SPS is parsed, from offset 3 to its length, to get dimensions,
                        // color data, codec-string fields and reorder depth.
                        HevcConfig config = NalUtil.parseH265SpsNalUnit((byte[]) nalBuffer.nalData, 3,
                                nalBuffer.nalLength);
                        String codecs = HevcCodecUtil.buildHevcCodecString(config.generalProfileSpace,
                                config.generalTierFlag, config.generalProfileIdc,
                                config.generalProfileCompatibilityFlags, config.constraintBytes,
                                config.generalLevelIdc);
                        FormatBuilder formatBuilder = new FormatBuilder();
                        formatBuilder.id = formatId;
                        formatBuilder.sampleMimeType = MimeUtil.normalizeMimeType("video/hevc");
                        formatBuilder.codecs = codecs;
                        formatBuilder.width = config.width;
                        formatBuilder.height = config.height;
                        int colorSpace = config.colorSpace;
                        int colorRange = config.colorRange;
                        int colorTransfer = config.colorTransfer;
                        // Bit depths are stored minus eight, so a stored 2 becomes 10 bits.
                        int lumaBitDepth = config.bitDepthLumaMinus8 + 8;
                        int chromaBitDepth = config.bitDepthChromaMinus8 + 8;
                        formatBuilder.colorInfo = new ColorInfoValue(colorSpace, colorRange, colorTransfer,
                                lumaBitDepth, chromaBitDepth, null);
                        formatBuilder.pixelWidthHeightRatio = config.pixelWidthHeightRatio;
                        formatBuilder.maxNumReorderSamples = config.maxNumReorderPics;
                        formatBuilder.initializationData = Collections.singletonList(initializationData);
                        trackOutput.format(new FormatWrapper(formatBuilder));
                        this.formatWritten = true;
                    }
                }
                // A completed SEI unit is unescaped in place, and its new length bounds the
                // scratch reader, which starts at position 5 before ClickGuard.consumeSei reads
                // it.
                if (this.prefixSeiBuffer.endNalUnit(discardPadding)) {
                    NalBuffer nalBuffer2 = this.prefixSeiBuffer;
                    int unescapedLength =
                            NalUtil.unescapeStream((byte[]) nalBuffer2.nalData, nalBuffer2.nalLength);
                    this.seiScratch.reset((byte[]) this.prefixSeiBuffer.nalData, unescapedLength);
                    this.seiScratch.setPosition(5);
                    ClickGuard.consumeSei(pesTimeUs, this.seiScratch, outputs);
                }
                if (this.suffixSeiBuffer.endNalUnit(discardPadding)) {
                    NalBuffer nalBuffer3 = this.suffixSeiBuffer;
                    int unescapedLength = NalUtil.unescapeStream((byte[]) nalBuffer3.nalData, nalBuffer3.nalLength);
                    this.seiScratch.reset((byte[]) this.suffixSeiBuffer.nalData, unescapedLength);
                    this.seiScratch.setPosition(5);
                    ClickGuard.consumeSei(pesTimeUs, this.seiScratch, outputs);
                }
                // From here on the new NAL unit begins: SampleReader records its position and time
                // and clears the first-slice and first-prefix flags.
                long nalUnitTimeUs = this.sampleTimeUs;
                SampleReader sampleReader2 = this.sampleReader;
                boolean formatReady = this.formatWritten;
                sampleReader2.isFirstSlice = false;
                sampleReader2.isFirstPrefixNalUnit = false;
                sampleReader2.nalUnitTimeUs = nalUnitTimeUs;
                sampleReader2.nalUnitBytesRead = 0;
                sampleReader2.nalUnitPosition = absolutePosition;
                // Types from 32 upward, except suffix SEI, end a sample still being read outside a
                // prefix run. Types 32 to 35 and prefix SEI open or continue a prefix run, and
                // only the first unit of a run sets isFirstPrefixNalUnit.
                if (nalUnitType >= 32 && nalUnitType != 40) {
                    if (sampleReader2.readingSample && !sampleReader2.readingPrefix) {
                        if (formatReady) {
                            sampleReader2.outputSample(bytesWrittenPastPosition);
                        }
                        sampleReader2.readingSample = false;
                    }
                    if (32 <= nalUnitType && nalUnitType <= 35 || nalUnitType == 39) {
                        sampleReader2.isFirstPrefixNalUnit = !sampleReader2.readingPrefix;
                        sampleReader2.readingPrefix = true;
                    }
                }
                // Types 16 to 21 mark keyframe data; these types and types 0 to 9 have the
                // first-slice flag looked for in appendNalData.
                boolean hasKeyframeData = nalUnitType >= 16 && nalUnitType <= 21;
                sampleReader2.nalUnitHasKeyframeData = hasKeyframeData;
                sampleReader2.lookingForFirstSliceFlag = hasKeyframeData || nalUnitType <= 9;
                if (!this.formatWritten) {
                    this.vpsBuffer.startNalUnit(nalUnitType);
                    this.spsBuffer.startNalUnit(nalUnitType);
                    this.ppsBuffer.startNalUnit(nalUnitType);
                }
                this.prefixSeiBuffer.startNalUnit(nalUnitType);
                this.suffixSeiBuffer.startNalUnit(nalUnitType);
                // Scanning resumes just past the start code, so the header bytes are appended to
                // the new NAL unit.
                offset = nalUnitOffset + 3;
            }
        }
    }

    /**
     * When the flag is set, this closes the pending NAL unit at totalBytes as a sample, calls
     * outputSample(0) from that position and stops reading the sample. When the flag is clear,
     * nothing changes.
     */
    @Override
    public final void onDiscontinuity(boolean z) {
        Checks.checkNotNull(this.trackOutput);
        int sdkInt = Constants.SDK_INT;
        if (z) {
            SampleReader sampleReader = this.sampleReader;
            long position = this.totalBytes;
            sampleReader.sampleIsKeyframe = sampleReader.nalUnitHasKeyframeData;
            sampleReader.outputSample((int) (position - sampleReader.nalUnitPosition));
            sampleReader.samplePosition = sampleReader.nalUnitPosition;
            sampleReader.nalUnitPosition = position;
            sampleReader.outputSample(0);
            sampleReader.readingSample = false;
        }
    }

    /**
     * Feeds one byte range of the current NAL unit to every active buffer and, while still needed,
     * reads the first-slice flag.
     */
    public final void appendNalData(byte[] data, int start, int end) {
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader.lookingForFirstSliceFlag) {
            int bytesRead = sampleReader.nalUnitBytesRead;
            // The flag is the top bit of the byte after the 2-byte NAL header. nalUnitBytesRead
            // counts bytes seen in earlier chunks, so 1 byte earlier and start 0 gives offset 1.
            int flagOffset = (start + 2) - bytesRead;
            if (flagOffset < end) {
                sampleReader.isFirstSlice = (data[flagOffset] & 128) != 0;
                sampleReader.lookingForFirstSliceFlag = false;
            } else {
                // The flag byte is not in this range, so the skipped bytes are counted to keep the
                // next chunk's offset right.
                sampleReader.nalUnitBytesRead = (end - start) + bytesRead;
            }
        }
        if (!this.formatWritten) {
            this.vpsBuffer.appendToNalUnit(data, start, end);
            this.spsBuffer.appendToNalUnit(data, start, end);
            this.ppsBuffer.appendToNalUnit(data, start, end);
        }
        this.prefixSeiBuffer.appendToNalUnit(data, start, end);
        this.suffixSeiBuffer.appendToNalUnit(data, start, end);
    }
}
