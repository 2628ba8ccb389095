(ns pendown.core
  (:require [clojure.string :as str]))

(defn- escape [s]
  (str/escape s {\& "&amp;" \< "&lt;" \> "&gt;" \" "&quot;"}))

(defn- inline [s] ; s is escaped already
  (str/replace s #"`([^`]+)`|\*\*(.+?)\*\*|\*([^*]+)\*|\[([^\]]+)\]\(([^)]+)\)"
               (fn [[_ code strong em text url]]
                 (cond code (str "<code>" code "</code>")
                       strong (str "<strong>" (inline strong) "</strong>")
                       em (str "<em>" (inline em) "</em>")
                       :else (str "<a href=\"" url "\">" (inline text) "</a>")))))

(defn- block [lines]
  (let [lines (map escape lines)
        text (str/join "\n" lines)
        [_ hashes title] (re-matches #"(?s)(#{1,6}) (.*)" text)
        all? #(every? (partial re-find %) lines)]
    (cond
      hashes (format "<h%d>%s</h%1$d>" (count hashes) (inline title))
      (all? #"^[-*] ") (str "<ul>\n" (apply str (for [l lines] (str "<li>" (inline (subs l 2)) "</li>\n"))) "</ul>")
      (all? #"^    ") (str "<pre><code>" (str/join "\n" (map #(subs % 4) lines)) "</code></pre>")
      :else (str "<p>" (inline text) "</p>"))))

(defn -main [& files]
  (doseq [in (or files [*in*])
          lines (->> (str/split-lines (slurp in)) (partition-by str/blank?) (remove #(str/blank? (first %))))]
    (println (block lines))))
