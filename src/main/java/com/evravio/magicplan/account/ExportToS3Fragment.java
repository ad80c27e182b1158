/*
 * Uploads a plan's files to S3 with a progress dialog. exportToS3 runs four steps in order on a
 * worker thread, each only if the one before succeeded: get a cloud plan id, stage changed files
 * in the temp folder, upload everything staged, then call an overridable hook. retreivePlanId
 * waits for a UI-thread network call; the other steps report progress back through the UI thread.
 * Whatever the outcome, performPostUploadTask then refreshes the plan list and closes the dialog.
 */
package com.evravio.magicplan.account;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evravio.magicplan.basecomponents.BaseFragment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.network.responses.NewPlanResponse;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.network.CloudRequest;
import com.evravio.magicplan.network.tasks.NetworkTask;
import com.evravio.magicplan.sdk.network.NetworkXMLTask;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.sdk.util.s3.BitmapUtils;
import com.evravio.magicplan.network.s3.S3;
import com.evravio.magicplan.util.Session;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class ExportToS3Fragment extends BaseFragment
{	
	/**
	 * Must be set through setPlan before exportToS3; every step reads it.
	 */
	protected Plan mPlan;
	
	/**
	 * Reset at the start of each export, set when an image cannot be saved, and checked once
	 * staging is done.
	 */
	String mError;
	
	ProgressDialog mProgressDialog;
	
	public void setPlan (Plan plan)
	{
		mPlan = plan;
	}
	
	// Blocks the calling (background) thread until the cloud has assigned a plan id
	protected boolean retreivePlanId()
	{
		// Asks for an id only when the plan lacks an id or a URL; otherwise it returns true at
		// once.
		if (mPlan.getPlanId() == null || mPlan.getUrl() == null)
		{
			// Both callback paths count down, so await returns whether the request succeeds or
			// fails.
			final CountDownLatch latch = new CountDownLatch (1);
			
			getActivity().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{				
					CloudRequest request = CloudRequest.createWithFunction("newplan");
					request.put("email", Preferences.getEmail());
					request.put("password", Preferences.getPassword());
					request.put("bucket", "plans.example"); 
	
					
					request.put("name", mPlan.getName());
					
					NetworkXMLTask newPlanTask = new NetworkXMLTask(NewPlanResponse.class, new NetworkTask.NetworkTaskCallbacks()
					{
						@Override
						public void onSuccess(Object result)
						{
							NewPlanResponse r = (NewPlanResponse)result;
							
							// A null or non-zero status goes through onError so the latch is still
							// released; the plan id stays unset.
							if (r == null || r.status != 0)
							{
								onError (null);
							}
							else
							{
								// The id is saved before countDown so the waiting thread sees it
								// in the check after await.
								mPlan.setPlanId(r.plan);
								mPlan.setUrl("http://plans.example/" + r.plan);
								mPlan.save();
								
								latch.countDown();
							}
						}
	
						@Override
						public void onError(Throwable e)
						{
							latch.countDown();
						}
					});
					newPlanTask.setTimeOut(120000);
					newPlanTask.execute(request.toHttpGet());
				}
			});
			
			try
			{
				latch.await();
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				return false;
			}
			// A null id here means the request failed or was rejected.
			if (mPlan.getPlanId() == null)
				return false;
		}		
		return true;
	}
	
	protected void prepareFileForUpload (String srcCurrentFolder, String srcCurrentFile, String destPlanFolder, String destPlanFile, Map<String, Date> map)
	{
		File file = new File (srcCurrentFolder + "/" + srcCurrentFile);
		if (file.exists())
		{
			Date dst = map.get(destPlanFile);
			
			// Stages a file only if it is absent remotely or the remote copy is older; e.g. remote
			// 10:00 and local 10:05 copies, local 9:55 skips, so the file is not re-uploaded.
			if (dst == null || dst.before(new Date (file.lastModified())))
			{
				// Any name containing an image extension is downsampled to 1200x900 bounds and
				// re-encoded as PNG, so plan.jpg is staged as plan.png.
				if (srcCurrentFile.contains(".jpg") || srcCurrentFile.contains(".jpeg") || srcCurrentFile.contains(".png"))
				{	
					final Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromFile (srcCurrentFolder + "/" + srcCurrentFile, 1200, 900);

					Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

					try
					{
						Utils.saveBitmapToFile (bitmap, new File (destPlanFolder + "/" + destPlanFile), format);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						mError = e.toString();
					}
				}
				else
				{
					Utils.copyfile (file.getAbsolutePath(), destPlanFolder + "/" + destPlanFile);			
				}
			}
		}
	}
	
	/**
	 * Decodes a drawable resource and writes it as PNG to the given path; errors are only printed.
	 */
	protected void prepareBitmapResourceForUpload (int res, String dstName) 
	{
		   FileOutputStream out = null;
		   Bitmap bmp = BitmapFactory.decodeResource(getResources(), res);
		   		    
		    try {
		        out = new FileOutputStream(dstName);
		        bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
		    } catch (Exception e) {
		        e.printStackTrace();
		    } finally {
		        if (out != null) { try { out.close(); } catch (IOException e) { e.printStackTrace(); } }
		    } 
	}
	
	protected boolean prepareForUpload()
	{	
		File tempFolder = new File (Storage.getTempDirectory(getActivity()).getAbsolutePath());
		// The temp folder is emptied first so the upload sends only files staged in this run.
		if (tempFolder.exists() || tempFolder.mkdir())
		{
            String[] temp = tempFolder.list();
            for (int i=0; i<temp.length; i++) { new File(tempFolder, temp[i]).delete(); }
			
            String planId =  mPlan.getPlanId();
            // Remote file names under the plan id, mapped to their dates, used to skip unchanged
            // files.
            Map<String, java.util.Date> map = S3.listFiles("plans.example", planId);

            publishProgress (25, 50);
			{
				String currentPlanFolder = Storage.getPlansDirectory(getActivity()).getPath() + "/" + mPlan.getName();
				
				
				// Stages plan.xml, the plan picture if one is set, and plan-folder files whose
				// names contain both "img" and ".png".
				prepareFileForUpload (currentPlanFolder, "plan.xml", tempFolder.getPath(), "plan.xml", map);
				
				if (mPlan.getPicture() != null && mPlan.getPicture().length() > 0)
					prepareFileForUpload (currentPlanFolder, "plan.jpg", tempFolder.getPath(), "plan.png", map);		
								
				File assetDir = new File (currentPlanFolder);		
				File[] assetArray = assetDir.listFiles();
				for (int i = 0; i < assetArray.length; ++i) 
				{
					File f = assetArray[i];
					if (f.getName().contains(".png") && f.getName().contains("img"))
						prepareFileForUpload (currentPlanFolder, f.getName(), tempFolder.getPath(), f.getName(), map);
				}
				if (mError != null)
					return false;
			}				
		}
		else
		{
			// If the temp folder can neither be found nor created, an alert is shown and the chain
			// stops.
			AlertDialogFragment af = new AlertDialogFragment();
			af.setMessage(getString(R.string.ExportCouldNotSaveLocally));
			af.show(getActivity().getSupportFragmentManager(), null);
			return false;
		}
		
		return true;
	}
	
	protected boolean uploadToS3()
	{
		File tempFolder = new File (Storage.getTempDirectory(getActivity()).getAbsolutePath());
		if (tempFolder.exists())
		{
    		String planId = mPlan.getPlanId();

			File[] files = tempFolder.listFiles();
			
			// Each staged file is stored under the key planId/name.
			for (int i = 0; i < files.length; ++i) 
			{
				File f = files[i];
				f.getAbsolutePath();
				String dstName = f.getName();
				String srcName = f.getAbsolutePath();
				
				S3.addFile("plans.example", planId + "/" + dstName, srcName, !MPEnvironment.csiBuild());
					
				// Secondary progress climbs from 50 to 100; with 4 files it reads 62, 75, 87, 100.
				publishProgress(50, (int) (50 + 50 * (1 + i)/ (float) files.length));
			}
		}
		else
		{
			AlertDialogFragment af = new AlertDialogFragment();
			af.setMessage(getString(R.string.ExportCouldNotSaveLocally));
			af.show(getActivity().getSupportFragmentManager(), null);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Empty hook, called only after all three steps succeed; subclasses can override it.
	 */
	protected void didUploadToS3()
	{}
	
	/**
	 * Runs on the UI thread after every export, even a failed one.
	 */
	protected void performPostUploadTask()
	{
		new Session.GetPlansTask(null).execute();
		mProgressDialog.dismiss();
	}
	
	/**
	 * Callable from the worker thread; the dialog is updated on the UI thread.
	 */
	protected void publishProgress (final int main, final int secondary)
	{
		getActivity().runOnUiThread(new Runnable() 
		{	      
		   public void run() 
		   {
			   mProgressDialog.setProgress(main);
			   mProgressDialog.setSecondaryProgress(secondary);
		   }
		});		
	}
	
	/**
	 * Shows a non-cancelable 0–100 dialog, then starts the worker thread and returns.
	 */
	public synchronized void exportToS3()
	{		
		mError = null;
		
		mProgressDialog = new ProgressDialog(getActivity());
		mProgressDialog.setProgressDrawable(getResources().getDrawable(R.drawable.progress_bar_background));
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.setProgress(0);
		mProgressDialog.setSecondaryProgress(0);
		mProgressDialog.setMax(100);
		mProgressDialog.show();

		new Thread (new Runnable ()
		{
			@Override
			public void run()
			{
				if (retreivePlanId())
				{
					if (prepareForUpload())
					{
						if (uploadToS3())
						{
							didUploadToS3();
						}
					}
				}
				
				// Posted unconditionally so the dialog always closes.
				getActivity().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						performPostUploadTask();
					}
				});
			}
		}).start();
	}
}
