package com.zentetor.thermalsdk.live.importing;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Java class that represents the default Class to pull image/scan files from the camera.
 */
@SuppressWarnings({"UnnecessaryInterfaceModifier", "RedundantThrows"})
public interface Importer {
    /**
     * @param folder Parent folder
     * @return Files and folders in the directory (or the root of the device if no parent is provided)
     * @deprecated Prefer listImages(folder) instead.
     */
    @Deprecated
    public @NotNull
    List<FileObject> listImages(@Nullable final FolderObject folder, @Nullable final ListFlag... flags) throws IOException;

    /**
     * @param folder Parent folder
     * @return Files and folders in the directory (or the root of the device if no parent is provided)
     */
    public @NotNull
    List<FileObject> listImages(@Nullable final FolderObject folder) throws IOException;

    /**
     * List the workspace folders.
     *
     * @param folder Parent folder
     * @return List of Workfolders
     * @deprecated Prefer listWorkfolders() instead.
     */
    @Deprecated
    public @NotNull List<FolderObject> listWorkfolders(@Nullable final FolderObject folder, @Nullable final ListFlag... flags) throws IOException;

    /**
     * List the workspace folders.
     *
     * @return List of Workfolders
     */
    public @NotNull
    List<FolderObject> listWorkfolders() throws IOException;

    /**
     * Import operation
     *
     * @param source           Source location file
     * @param destination      Destination location file
     * @param strategy         Specifies what should happen if the destination file already exists
     * @param completionAction Receiver on completed import
     * @param errorAction      Error handler
     * @param progress         Progress of the importing process
     */
    public void importFile(@NotNull final FileObject source, @NotNull final String destination, @NotNull final CollisionOption strategy, @NotNull final OnCompletion completionAction, @NotNull final OnError errorAction, @NotNull final ProgressCallback progress);

    // Batch variant of importFile. It takes a list of sources and the per-file callbacks
    // OnFileCompletion and OnFileError instead of the single-file ones. Every file shares one
    // destination and one collision strategy.
    public void importFiles(@NotNull List<FileObject> source, @NotNull final String destination, @NotNull final CollisionOption strategy, @NotNull final OnFileCompletion completionAction, @NotNull final OnFileError errorAction, @NotNull final ProgressCallback progress);

    /**
     * Import operation, pulls a camera file into application memory.
     *
     * @param source           Source location file
     * @param completionAction callback, retrieving bytes read from file.
     * @param errorAction      callback, retrieving error code.
     * @param progress         callback, retrieving current index and size of data.
     */
    public void importFile(@NotNull final FileObject source, @NotNull final OnReceived<byte[]> completionAction, @NotNull final OnError errorAction, @NotNull final ProgressCallback progress);

    /**
     * Cancel all ongoing import operations.
     */
    public void cancelAll();
}
