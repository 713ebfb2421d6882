package imaging.engine.timing;

/** How long the parts of one offline processing took, in milliseconds: reading the model, memory, the style itself. */
public final class ProcessingStats {
    private long fileTime;
    private long memoryTime;
    private long processingTime;

    public long getFileTime() {
        return fileTime;
    }

    public void setFileTime(long fileTime) {
        this.fileTime = fileTime;
    }

    public long getMemoryTime() {
        return memoryTime;
    }

    public void setMemoryTime(long memoryTime) {
        this.memoryTime = memoryTime;
    }

    public long getProcessingTime() {
        return processingTime;
    }

    public void setProcessingTime(long processingTime) {
        this.processingTime = processingTime;
    }
}
