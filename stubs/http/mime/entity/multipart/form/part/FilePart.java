// Stands in for the multipart file part (also written b.a.b.a.a.a.b_2): httpmime's ByteArrayBody.
package http.mime.entity.multipart.form.part;

import org.apache.http.entity.mime.content.ByteArrayBody;

public class FilePart extends ByteArrayBody {

	public FilePart(byte[] data, String fileName) {
		super(data, fileName);
	}
}
