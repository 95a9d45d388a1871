/*
 * Sends a file. It stores an outgoing chat record with status 2, marked read, and makes it the
 * current file. It then tells the chat screen to refresh, opens the transfer screen and only then
 * starts the engine transfer, all off the UI thread.
 */
package com.dorrorel.android;

import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.dorrorel.android.util.AccountCrypto;
import com.dorrorel.android.util.ChatMessage;
import com.dorrorel.android.util.ChatRecord;
import com.dorrorel.android.util.FileTransferNotifier;
import com.dorrorel.android.util.MessageType;

import java.io.File;
import java.util.Date;

class FileSendThread extends Thread
{
	final InteractionReceiver receiver;

	private final String to;
	private final String path;
	private final String fileName;

	FileSendThread(InteractionReceiver r, String to, String path, String fileName)
	{
		super();
		this.receiver = r;
		this.to = to;
		this.path = path;
		this.fileName = fileName;
	}

	@Override
	public void run()
	{
		// the outgoing counterpart of the incoming file (40112) in CallbackRunnable
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(AccountCrypto.getExtension(fileName));
		// FILE is the fallback: an unknown extension gives a null MIME type and keeps it, while
		// for example .jpg maps to image/jpeg and so to IMAGE.
		MessageType mt = MessageType.FILE;
		if (mime != null)
		{
			if (mime.matches("audio/.*"))
				mt = MessageType.AUDIO;
			else if (mime.matches("video/.*"))
				mt = MessageType.VIDEO;
			else if (mime.matches("image/.*"))
				mt = MessageType.IMAGE;
		}
		String owner = receiver.service.appState.account.number;
		ChatMessage msg = new ChatMessage(to, owner, mt, fileName, new Date());
		// The record id comes from this insert, so the status and read updates below must follow
		// it.
		ChatRecord record = new ChatRecord(FileTransferNotifier.insert(receiver.service, owner, msg), msg);
		FileTransferNotifier.setStatus(receiver.service, record.getId(), 2);
		FileTransferNotifier.setRead(receiver.service, record.getId());
		receiver.service.appState.currentFile = record;
		receiver.service.sendBroadcast(new Intent("com.dorrorel.android.multicast.msg.message.refresh").putExtra("Contact", to));
		// The size is that of the local file; File.length() returns 0 when the path does not
		// exist.
		receiver.service.openFileTransfer(to, fileName, new File(path).length(), true);
		receiver.service.FileTransfer(to, path, fileName);
	}
}
