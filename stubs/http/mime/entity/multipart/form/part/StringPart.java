// Stands in for the multipart text part (also written b.a.b.a.a.a.e): httpmime's StringBody (text/plain).
package http.mime.entity.multipart.form.part;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.mime.content.StringBody;

@SuppressWarnings("deprecation")
public class StringPart extends StringBody {

	public StringPart(String text) throws UnsupportedEncodingException {
		super(text);
	}
}
