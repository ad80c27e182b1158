/*
 * Lists generated export files, given as paths in a native string vector, and shows each with a
 * shortened name and an icon chosen by its extension. A tap on a row turns the path into a content
 * URI through a FileProvider, asks the content resolver for its MIME type, then shows a dialog to
 * share or open the file. The fragment passed in supplies the activity, the plan id used to trim
 * names, and starts every intent, so taps do nothing while it has no activity.
 */
package com.evravio.magicplan.ui.account.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.PlanManager;
import com.evravio.magicplan.ui.account.fragments.ExportFragment;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.UiUtil;
import com.evravio.magicplan.util.Utils;
import com.evravio.utils.swig.VectorOfStrings;

import java.io.File;

public class GeneratedFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Paths of the exported files; adapter positions index straight into this vector.
     */
    private VectorOfStrings filesVector;
    private final Plan plan;
    private ExportFragment exportFragment;
    private static final String PDF  = "pdf";
    private static final String CSV  = "csv";
    private static final String XLS  = "xls";
    private static final String XLSX = "xlsx";
    private static final String JPG  = "jpg";
    private static final String DXF = "dxf";
    private static final String PNG = "png";
    private static final String SVG = "svg";

    /**
     * Authority passed to FileProvider.getUriForFile; it has to match a provider declared by the
     * app, or no URI can be built.
     */
    private static final String MP_FILE_PROVIDER = "com.evravio.magicplan.provider";

    public GeneratedFilesAdapter(Plan plan, VectorOfStrings generatedFiles, ExportFragment exportFragment) {
        this.plan = plan;
        filesVector = generatedFiles;
        this.exportFragment = exportFragment;
    }

    @NonNull
    @Override
    public GeneratedFilesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        GeneratedFilesViewHolder viewHolder = new GeneratedFilesViewHolder(LayoutInflater.from(parent.getContext()), parent);

        viewHolder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than when the holder is created,
            // because holders are reused for other rows; it is NO_POSITION while the adapter has
            // changes not yet laid out.
            int position = viewHolder.getAdapterPosition();

            if (position != RecyclerView.NO_POSITION && exportFragment.getActivity() != null) {
                String fileName = filesVector.get(position);
                Uri contentUri = null;

                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured paths; the path is then only logged and no dialog appears.
                try {
                    contentUri = FileProvider.getUriForFile(exportFragment.getActivity(),
                            MP_FILE_PROVIDER,
                            new File(fileName));
                } catch (IllegalArgumentException e) {
                    Utils.Log.e("The selected file can't be shared: " + fileName);
                }

                if (contentUri != null) {
                    String mimeType = exportFragment.getActivity().getContentResolver().getType(contentUri);
                    onExportClick(parent.getContext(), contentUri, mimeType);
                }
            }
        });

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        String fileName = filesVector.get(position);
        if (fileName != null) {

            // With no dot, lastIndexOf gives -1 and the substring is the whole name, which matches
            // none of the cases below; for "a/b/House.pdf" it gives "pdf". The match is
            // case-sensitive, so "PDF" also falls through.
            int extensionIndex = fileName.lastIndexOf('.');
            String extension = fileName.substring(extensionIndex + 1);

            GeneratedFilesViewHolder viewHolder = (GeneratedFilesViewHolder) holder;

            viewHolder.filesTextView.setText(formattedFileName(fileName));

            // Extensions map first to a format index and then to an icon; xls (1) and xlsx (2)
            // share one icon, and an unmatched extension keeps -1, so resId stays 0.
            int formatIndex = -1;
            switch (extension) {
                case PDF:
                    formatIndex = 0;
                    break;
                case CSV:
                    formatIndex = 5;
                    break;
                case XLS:
                    formatIndex = 1;
                    break;
                case XLSX:
                    formatIndex = 2;
                    break;
                case JPG:
                    formatIndex = 3;
                    break;
                case DXF:
                    formatIndex = 4;
                    break;
                case PNG:
                    formatIndex = 6;
                    break;
                case SVG:
                    formatIndex = 7;
                    break;
            }

            int resId = 0;
            switch (formatIndex) {
                case 1:
                case 2:
                    resId = R.drawable.xlsx;
                    break;
                case 3:
                    resId = R.drawable.jpg;
                    break;
                case 5:
                    resId = R.drawable.csv;
                    break;
                case 7:
                    resId = R.drawable.svg;
                    break;
                case 4:
                    resId = R.drawable.dxf;
                    break;
                case 6:
                    resId = R.drawable.png;
                    break;
                case 0:
                    resId = R.drawable.pdf;
                    break;
            }

            viewHolder.filesImageView.setImageResource(resId);
        }
    }

    @Override
    public int getItemCount() {
        // The vector reports its size as a long, which is cast down for RecyclerView.
        return (int) filesVector.size();
    }

    private void onExportClick(Context context, Uri contentUri, String mimeType) {

        // The title is the plan's name; choice 0 from the array shares, and every other choice
        // opens.
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(plan.getName())
                .setItems(R.array.export_file_open_choices, (dialog1, which) -> {

                    if (which == 0) {
                        onShareClick(context, contentUri, mimeType);
                    } else {
                        onOpenClick(context, contentUri, mimeType);
                    }
                });

        dialog.create().show();
    }

    private void onShareClick(Context context, Uri contentUri, String mimeType) {

        // ACTION_SEND carries the content URI as EXTRA_STREAM with the resolver's MIME type, and
        // the chooser lets the user pick the receiving app.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType(mimeType);

        exportFragment.startActivity(Intent.createChooser(shareIntent,
                context.getString(R.string.SendTo)));
    }

    private void onOpenClick(Context context, Uri contentUri, String mimeType) {

        try {
            Intent openIntent = new Intent(Intent.ACTION_VIEW);

            // From Android N on, the content URI is passed with a read grant so the viewer can
            // read it; the MIME type is not set on this branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openIntent.setData(contentUri);
                openIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // Before N, everything from the first "/plans" in the URI is appended to the
                // storage root to form a path URI; if "/plans" is absent, indexOf gives -1,
                // substring throws, and the catch below shows the error toast.
                String path = contentUri.toString().substring(contentUri.toString().indexOf("/plans"));
                openIntent.setDataAndType(Uri.parse(Storage.getStorage(context).getAbsolutePath() + path), mimeType);
                openIntent = Intent.createChooser(openIntent, context.getString(R.string.Open));
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            exportFragment.startActivity(openIntent);
        } catch (Exception e) {
            // Any failure here, including no app able to handle the intent, ends in a toast
            // instead of a crash.
            UiUtil.toast(context, R.string.export_open_file_error);
            e.printStackTrace();
        }
    }

    class GeneratedFilesViewHolder extends RecyclerView.ViewHolder {

        ImageView filesImageView;
        TextView filesTextView;

        private GeneratedFilesViewHolder(LayoutInflater inflater, ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            super(inflater.inflate(R.layout.item_export_files, parent, false));

            filesImageView = itemView.findViewById(R.id.files_image_view);
            filesTextView = itemView.findViewById(R.id.files_text_view);
        }
    }

    // Strips the directory and extension, then the plan name prefix and any leading spaces or dashes.
    private String formattedFileName(String targetName) {
        // Drops everything up to the last '/', then the last '.' onward; a name without a dot
        // keeps its full text.
        String newUriString = targetName.substring(targetName.lastIndexOf('/') + 1);
        int index = newUriString.lastIndexOf('.');
        if (index >= 0) {
            newUriString = newUriString.substring(0, index);
        }

        // The name comes from PlanManager using the fragment's plan id, not from the plan field
        // above.
        String plansName = PlanManager.getPlanName(exportFragment.getPlanId());
        // The length test keeps a name that is exactly the plan name, which would otherwise become
        // empty. indexOf finds the first occurrence wherever it is, so text before it is dropped
        // too: "My House 2" with plan "House" leaves " 2".
        if (newUriString.length() != plansName.length() && newUriString.contains(PlanManager.getPlanName(exportFragment.getPlanId()))) {
            index = newUriString.indexOf(plansName);
            newUriString = newUriString.substring(index + plansName.length());
            index = 0;

            // Skips only leading spaces and dashes; " 2" becomes "2", and "--2" also becomes "2".
            while (index < newUriString.length() && (newUriString.charAt(index) == ' ' || newUriString.charAt(index) == '-')) {
                index++;
            }

            // A remainder made only of dashes and spaces is kept as is; "House-A" gives "A".
            newUriString = (index < newUriString.length()) ? newUriString.substring(index) : newUriString;
        }

        return newUriString;
    }
}
